package app.event3

import app.user.UserProfile

/**
 * Profile is updated.
 */
class ProfileUpdatedEffect(val profile: UserProfile) : ViewEffect()
