/*
 * Auth effect emitted after login when no effect was pending.
 */
package app.root

import app.user.UserProfile

class ProfileLoadedEffect(
    @JvmField val profile: UserProfile,
) : AuthEffect()
