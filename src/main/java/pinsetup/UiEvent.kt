package pinsetup

/**
 * Events of the PIN setup view (PinSetupView): the entered PIN (PinEntered).
 */
sealed class UiEvent
