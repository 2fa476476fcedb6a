package profile.flow

/**
 * What the profile actor produced: [ProfileLoadedEffect].
 */
sealed class ProfileEffect

/**
 * Effect: the profile opened from a push is ready; the state keeps its profile.
 */
object ProfileLoadedEffect : ProfileEffect()
