/*
 * Immutable snapshot of the password-change screen that PasswordStateReducer reads when a wish
 * arrives. It holds both field states and the field mode, whose ordinal 0 or 1 picks the submit
 * branch. It also holds the reset token and current password passed to the SSO calls, and the
 * strategy that picks reset or ordinary change.
 */
package auth.session

import app.model.ModelBase
import loading.state.LoadingResult as AppTheme
import app.auth.model.PasswordState as PasswordStrategy

data class PasswordChangeState(
    val mainPasswordEditTextState: PasswordEditTextState,
    val secondaryPasswordEditTextState: PasswordEditTextState,
    val passwordFieldsState: PasswordMode,
    val progressBarPercent: Int,
    val passwordSentState: AppTheme?,
    val resetPasswordToken: String?,
    val currentPassword: String?,
    val isOldAndNewPasswordTheSame: Boolean,
    val strategy: PasswordStrategy
) : ModelBase() {

    /**
     * Labels the output "State(" and lists all nine properties in declaration order, including
     * currentPassword and resetPasswordToken.
     */
    override fun toString(): String {
        return "State(mainPasswordEditTextState=" + mainPasswordEditTextState +
            ", secondaryPasswordEditTextState=" + secondaryPasswordEditTextState +
            ", passwordFieldsState=" + passwordFieldsState +
            ", progressBarPercent=" + progressBarPercent +
            ", passwordSentState=" + passwordSentState +
            ", resetPasswordToken=" + resetPasswordToken +
            ", currentPassword=" + currentPassword +
            ", isOldAndNewPasswordTheSame=" + isOldAndNewPasswordTheSame +
            ", strategy=" + strategy + ")"
    }
}
