/*
 * News that carries the user profile to subscribers outside the store.
 */
package app.cancelcheck

import app.user.UserProfile

class ProfileNews (
    val profile: UserProfile
) : CancelCheckNews()
