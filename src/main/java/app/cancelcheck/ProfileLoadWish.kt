/*
 * Effect that carries the user profile; the actor emits it for NoneResult.
 */
package app.cancelcheck

import app.user.UserProfile

class ProfileLoadWish (
    val profile: UserProfile
) : CancelCheckEffect()
