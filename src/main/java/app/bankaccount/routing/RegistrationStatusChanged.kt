package app.bankaccount.routing

import registration.BusinessActivityType

/**
 * Passed on to the settings RIB inside a RegistrationStatusPayload.
 */
class RegistrationStatusChanged(
    val registrationStatus: BusinessActivityType
) : ProfileEvent()
