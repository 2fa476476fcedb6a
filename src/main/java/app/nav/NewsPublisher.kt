package app.nav

/**
 * Turns each effect into one piece of news; the action and state are ignored.
 */
internal class NewsPublisher : (PermissionsAction, Effect, State2) -> Result? {

    override fun invoke(
        action: PermissionsAction,
        effect: Effect,
        state: State2
    ): Result {
        // There is no else branch, so a new Effect subclass must be mapped here. CrashEffect maps
        // to ErrorResult, and ErrorEffect to FailureResult.
        return when (effect) {
            is Home -> Dialog
            is Help -> Result.Help
            is Profile -> Popup
            is Settings -> Sheet
            is Logout -> Snackbar
            is Search -> Banner
            is CrashEffect -> ErrorResult(effect.cause)
            is ErrorEffect -> FailureResult(effect.cause)
            is MissingPermissionsEffect -> MissingPermissionsResult(
                missingPermissions = effect.missingPermissions
            )
        }
    }
}
