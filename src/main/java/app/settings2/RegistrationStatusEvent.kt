package app.settings2

import app.registration.RegistrationStatus

/**
 * handleWish forwards this status unchanged as RegistrationStatusAction.
 */
public class RegistrationStatusEvent(
    val registrationStatus: RegistrationStatus,
) : SettingsViewEvent()
