/*
 * Update carrying the registration status, published for each RegistrationStatusEffect.
 */
package app.event

import account.BusinessActivityType

class RegistrationStatusUpdate(val registrationStatus: BusinessActivityType) : Update()
