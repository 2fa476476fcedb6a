/*
 * Effect whose text StateReducer writes into phoneFieldValue.
 */
package app.registration

class PhoneTextEffect(val text: String) : RegistrationEffect()
