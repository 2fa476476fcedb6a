package app.event3

import app.user.UserProfile

/**
 * Profile is updated.
 */
class ProfileUpdatedState(val profile: UserProfile) : Command()
