/*
 * ProfileLoadedEffect leaves the state unchanged, so the profile stays as first given.
 */
package profile.flow

internal class ProfileReducer : (ProfileState, ProfileEffect) -> ProfileState {

    override fun invoke(state: ProfileState, effect: ProfileEffect) =
        when (effect) {
            is ProfileLoadedEffect -> state
        }
}
