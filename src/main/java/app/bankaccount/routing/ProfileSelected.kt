/*
 * Profile event carrying a profile that ProfileEventConsumer opens in settings.
 */
package app.bankaccount.routing

import app.user.UserProfile

class ProfileSelected(
    val profile: UserProfile
) : ProfileEvent()
