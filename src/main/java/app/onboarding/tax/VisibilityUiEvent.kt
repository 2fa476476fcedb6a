package app.onboarding.tax

/**
 * The buttons of the tax-service app installation step ([Privacy], [Theme], [Notifications],
 * [Language]). Open for its Java events.
 */
abstract class VisibilityUiEvent
