/*
 * Folds each settings effect into a new State through copy and never mutates the old one. Only
 * settings data, biometry results, registration status and permission checks change fields. Every
 * other effect returns the state unchanged and is handled by EffectToActionMapper instead.
 */
package settings

class SettingsReducer : Function2<State, SearchIcons, State> {

    override operator fun invoke(
        state: State,
        effect: SearchIcons
    ): State {
        // This when is exhaustive over SearchIcons without an else branch, so a new effect subtype
        // fails to compile until it is handled here.
        return when (effect) {
            is SettingsDataLoaded -> state.copy(
                isLoading = false,
                profile = effect.profile,
                isBiometryAvailable = effect.isBiometryAvailable,
                isBiometryEnabled = effect.isBiometryEnabled,
                elements = effect.elements
            )
            is PdfPayload -> {
                // Set after the encrypted PIN is saved; ContentProvider below reports a failed
                // save.
                state.copy(isBiometryEnabled = true)
            }
            is ContentProvider -> {
                state.copy(isBiometryEnabled = false)
            }
            is ViewEvent -> {
                state
            }
            is Finished -> {
                state
            }
            is LoadingLayoutConfiguration -> {
                state
            }
            is ConstraintContentLambda -> {
                state
            }
            is RalreZaConfiguration -> {
                state
            }
            is MessageType -> {
                state
            }
            is WaitingConfiguration -> {
                state
            }
            is LoadingEffect -> {
                state
            }
            is FocusState -> {
                state
            }
            is RegistrationStatusLoaded -> {
                // The profile is copied so that only registrationStatus changes and all other
                // profile fields stay the same.
                state.copy(
                    profile = state.profile.copy(
                        registrationStatus = effect.registrationStatus
                    )
                )
            }
            is PlaceholderSlots -> {
                state
            }
            is DecorationUpdateScope -> {
                state
            }
            is AllPermissionsConfiguration -> {
                state
            }
            is PermissionsListLoaded -> {
                val permissionsListModel = effect.permissionsListModel
                // The checks run in the order ready, complete, valid, and the first failure wins.
                // For example, ready true and complete false gives USER_IS_NOT_BOUNDED whatever
                // valid is.
                when {
                    !permissionsListModel.ready -> state.copy(
                        permissionsState = PermissionsCheckResult.USER_IS_NOT_REGISTERED,
                        shouldReviewPermissions = true
                    )
                    !permissionsListModel.complete -> state.copy(
                        permissionsState = PermissionsCheckResult.USER_IS_NOT_BOUNDED,
                        shouldReviewPermissions = true
                    )
                    // missingPermissions is set only in this branch. The other branches keep
                    // whatever list the state already held, even after a later fully valid result.
                    !permissionsListModel.valid -> state.copy(
                        permissionsState = PermissionsCheckResult.USER_HAS_MISSING_PERMISSIONS,
                        missingPermissions = permissionsListModel.missingPermissions,
                        shouldReviewPermissions = true
                    )
                    permissionsListModel.valid -> state.copy(
                        permissionsState = PermissionsCheckResult.USER_HAS_ALL_PERMISSIONS,
                        shouldReviewPermissions = false
                    )
                    else -> state
                }
            }
        }
    }
}
