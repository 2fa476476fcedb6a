package profile.flow

/**
 * What the profile feature is asked to do: [LoadProfileWish].
 */
sealed class ProfileWish

/**
 * Wish: the profile was opened from a push ([ProfileBootstrapper] sends it at start then).
 */
object LoadProfileWish : ProfileWish()
