/*
 * Effect carrying a registration status the reducer writes into State.
 */
package app.registration2

import account.BusinessActivityType

class RegistrationStatusEffect(val registrationStatus: BusinessActivityType) : RegistrationEffect()
