/*
 * One password field's text, its character-class and length analysis, and focus; the defaults
 * describe an empty, focused field.
 */
package auth.session

import app.checksum.PasswordAnalysis
import app.checksum.PasswordCharClass
import app.checksum.PasswordStrength

data class PasswordEditTextState(
  val value: String = "",
  val symbolsValidationResult: PasswordAnalysis = PasswordAnalysis(PasswordCharClass.IS_EMPTY, 0),
  val lengthValidationResult: PasswordStrength = PasswordStrength.IS_EMPTY,
  val isFocused: Boolean = true
) {
  fun withFocus(isFocused: Boolean): PasswordEditTextState {
    return copy(isFocused = isFocused)
  }
}
