/*
 * Effect built from a successful login token request, with timeout, token and phone.
 */
package app.registration

class ConfirmRequestedEffect(
    val timeoutMillis: Long,
    val confirmToken: String,
    val phone: String
) : RegistrationEffect()
