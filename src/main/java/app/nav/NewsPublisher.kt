/*
 * Maps each effect from PermissionsActor to a one-off Result that PermissionsStore publishes as
 * news.
 */
package app.nav

import app.nav.Settings2 as Settings

internal class NewsPublisher : (PermissionsAction, Effect, State2) -> Result? {

    override fun invoke(
        action: PermissionsAction,
        effect: Effect,
        state: State2
    ): Result {
        // Every listed effect yields news, so null is never returned. The error names cross:
        // CrashEffect gives ErrorResult and ErrorEffect gives FailureResult. Any unlisted effect
        // throws.
        return when (effect) {
            is Home -> Dialog2.instance
            is Help -> ProgressResult
            is Profile -> Popup.instance
            is Settings -> Sheet.instance
            is Logout -> Snackbar.instance
            is Search -> Banner.instance
            is CrashEffect -> ErrorResult(effect.cause)
            is ErrorEffect -> FailureResult(effect.cause)
            is MissingPermissionsEffect -> MissingPermissionsResult(
                missingPermissions = effect.missingPermissions
            )
            else -> throw IllegalArgumentException("Unexpected effect: $effect")
        }
    }
}
