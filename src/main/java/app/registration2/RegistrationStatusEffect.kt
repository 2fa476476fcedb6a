package app.registration2

import business.BusinessActivityType

/**
 * Applying this also adds or removes ConstantValue.THIRD in elements.
 */
class RegistrationStatusEffect(val registrationStatus: BusinessActivityType) : RegistrationEffect()
