/*
 * Effect carrying a BusinessActivityType; the reducer stores it in the profile, and NewsPublisher
 * republishes it.
 */
package app.event

import account.BusinessActivityType

class RegistrationStatusEffect(val registrationStatus: BusinessActivityType) : Effect()
