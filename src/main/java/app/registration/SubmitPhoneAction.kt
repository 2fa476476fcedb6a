/*
 * Action that starts a login token request for the given phone.
 */
package app.registration

class SubmitPhoneAction(val phone: String) : PhoneEffect()
