/*
 * Payload asking SettingsActor to emit the given registration status back unchanged.
 */
package settings

import account.BusinessActivityType

class RegistrationStatusAction(
    val registrationStatus: BusinessActivityType
) : Payload()
