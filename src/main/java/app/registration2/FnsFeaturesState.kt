/*
 * Result carrying the features toggle model loaded by DashboardActor's client data action.
 */
package app.registration2

import app.flags2.Toggles as FnsFeaturesToggleModel

class FnsFeaturesState(val featuresToggle: FnsFeaturesToggleModel) : RegistrationResult()
