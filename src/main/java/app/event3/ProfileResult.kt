package app.event3

import app.user.UserProfile

/**
 * Carries a profile with the current step and the total number of steps.
 */
class ProfileResult(val profile: UserProfile, val step: Int, val total: Int) : Command()
