/*
 * ViewEffect holding a UserProfile; resolveScreen emits it when no address is provided.
 */
package app.event3

import app.user.UserProfile

class ProfileState(
        val profile: UserProfile
) : ViewEffect()
