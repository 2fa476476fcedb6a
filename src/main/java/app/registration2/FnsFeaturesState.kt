package app.registration2

import app.flags2.FnsFeaturesToggleModel

/**
 * Emitted only on a successful toggle check; failures arrive as FnsFeaturesErrorState instead.
 */
class FnsFeaturesState(val featuresToggle: FnsFeaturesToggleModel) : RegistrationResult()
