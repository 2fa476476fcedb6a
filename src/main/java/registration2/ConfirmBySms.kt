/*
 * Route holding the SMS confirmation token, the phone and the code lifetime in milliseconds.
 */
package registration2

import kotlinx.parcelize.Parcelize

@Parcelize
data class ConfirmBySms(val confirmToken: String, val phone: String, val codeTtlMs: Long) : DecorationContent() {
  override fun toString(): String = "Sms(confirmToken=$confirmToken, phone=$phone, codeTtlMs=$codeTtlMs)"
}
