/*
 * Effect whose status SettingsReducer copies into the state's profile.
 */
package settings

import account.BusinessActivityType

class RegistrationStatusLoaded(
    val registrationStatus: BusinessActivityType
) : SearchIcons()
