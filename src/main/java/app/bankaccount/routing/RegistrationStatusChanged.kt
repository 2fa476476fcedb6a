/*
 * Profile event carrying a registration status that is forwarded to settings.
 */
package app.bankaccount.routing

import account.BusinessActivityType

class RegistrationStatusChanged(
    val registrationStatus: BusinessActivityType
) : ProfileEvent()
