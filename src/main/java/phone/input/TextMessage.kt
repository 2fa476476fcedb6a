/*
 * Carries a text string as another kind of PhoneInputEvent.
 */
package phone.input

class TextMessage(val text: String) : PhoneInputEvent()
