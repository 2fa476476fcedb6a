/*
 * Carries an entered phone string as one kind of PhoneInputEvent.
 */
package phone.input

class PhoneEvent(val phone: String) : PhoneInputEvent()
