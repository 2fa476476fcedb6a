/*
 * Action carrying a new registration status for the store.
 */
package app.registration2

import account.BusinessActivityType

class RegistrationStatusAction(val registrationStatus: BusinessActivityType) : RegistrationAction()
