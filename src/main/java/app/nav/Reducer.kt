/*
 * Folds actor effects into State2, changing only shouldReviewPermissions.
 */
package app.nav

import app.nav.Settings2 as Settings

internal class Reducer : (State2, Effect) -> State2 {

    override fun invoke(
        state: State2,
        effect: Effect
    ): State2 {
        // Help, Logout and MissingPermissionsEffect set the flag to true, and Search sets it to
        // false. Home, Settings, Profile and the error effects keep the state as is. Anything else
        // throws IllegalStateException.
        return when (effect) {
            is Help -> state.copy(shouldReviewPermissions = true)
            is Logout -> state.copy(shouldReviewPermissions = true)
            is MissingPermissionsEffect -> state.copy(shouldReviewPermissions = true)
            is Search -> state.copy(shouldReviewPermissions = false)
            is Home,
            is Settings,
            is CrashEffect,
            is ErrorEffect,
            is Profile,
            -> state
            else -> throw IllegalStateException("Unexpected effect: $effect")
        }
    }
}
