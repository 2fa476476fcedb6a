/*
 * Carries a registration status from the settings view, which handleWish turns into a
 * RegistrationStatusAction.
 */
package app.settings2

import account.BusinessActivityType as RegistrationStatus

public class RegistrationStatusEvent(
    val registrationStatus: RegistrationStatus,
) : SettingsViewEvent()
