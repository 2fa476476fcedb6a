/*
 * Auth effect emitted after login, before the pending AfterAuthEffect.
 */
package app.root

import app.user.UserProfile

class ProfileSavedEffect(
    @JvmField val profile: UserProfile,
) : AuthEffect()
