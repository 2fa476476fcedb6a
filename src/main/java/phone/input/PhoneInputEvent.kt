package phone.input

/**
 * Events of the phone-input view: the typed text (TextMessage) and the submitted phone (PhoneEvent).
 */
sealed class PhoneInputEvent
