/*
 * Signing step that holds the phone, the code lifetime in milliseconds and a confirmation token.
 */
package signing3

import kotlinx.parcelize.Parcelize

@Parcelize
data class PhoneConfirmation(override val phone: String, override val codeTtlMs: Long, val confirmToken: String): SigningStep()
