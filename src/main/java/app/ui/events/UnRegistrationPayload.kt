package app.ui.events

/**
 * What the settings root opens the unregistration confirmation with (ScreenFunction kind 1): the
 * confirmation asks the same question of everyone, so it carries nothing.
 */
class UnRegistrationPayload
