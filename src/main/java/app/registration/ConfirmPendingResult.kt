/*
 * Command holding the code timeout, phone and confirm token after a token request.
 */
package app.registration

class ConfirmPendingResult(
    val timeoutMillis: Long,
    val phone: String,
    val confirmToken: String
) : RegistrationCommand()
