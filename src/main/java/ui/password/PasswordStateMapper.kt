/*
 * Maps a PasswordChangeState to the password screen's view model. It picks the title and builds
 * the two field models. It derives a progress bar color from the validation score and combines the
 * analyzer's length check and character-class check into one hint. It also decides whether all
 * requirements are met.
 */
package ui.password

import android.content.Context
import android.graphics.Color
import app.auth.model.FlagPayload
import app.auth.model.PasswordStateIdle
import loading.state.Loading
import auth.session.PasswordChangeState
import auth.session.PasswordMode
import app.passwordui.PasswordFieldViewModel
import app.passwordui.ViewModel as PasswordViewModel
import app.passwordui.ProgressBarViewModel
import app.checksum.PasswordAnalyzer
import app.checksum.PasswordCharClass
import app.checksum.PasswordStrength
import ru.selnotix.sol.R

public class PasswordStateMapper(@JvmField val context: Context) : ((PasswordChangeState) -> PasswordViewModel) {
    @JvmField
    val passwordAnalyzer: PasswordAnalyzer = PasswordAnalyzer()

    public override fun invoke(state: PasswordChangeState): PasswordViewModel {
        val strategy = state.strategy
        // emptyView is true only for a FlagPayload whose flag is false; an idle strategy selects
        // the change-password title, any other the new-password title.
        val emptyView = strategy is FlagPayload && !strategy.flag
        val isInitialState = strategy == PasswordStateIdle
        val title = if (isInitialState) context.getString(R.string.title_change_password)
        else context.getString(R.string.new_password_title)
        val mainPasswordEditTextState = state.mainPasswordEditTextState
        val mainPasswordViewModel = PasswordFieldViewModel(mainPasswordEditTextState.value, true)
        // The confirm field's flag is true only in CONFIRM mode while the main field is unfocused;
        // the main field always passes true.
        val confirmPasswordViewModel = PasswordFieldViewModel(
            state.secondaryPasswordEditTextState.value,
            state.passwordFieldsState == PasswordMode.CONFIRM && !mainPasswordEditTextState.isFocused
        )
        val password: String = mainPasswordEditTextState.value
        val passwordLength = password.length
        val rawScore = mainPasswordEditTextState.symbolsValidationResult.score
        // A score below 26 picks the first color, 26 to 75 the second, higher the third; a score
        // of 50 gives rgb(249, 228, 44).
        val color = if (Int.MIN_VALUE <= rawScore && rawScore < 26) Color.rgb(255, 83, 104) else if (26 <= rawScore && rawScore < 76) Color.rgb(249, 228, 44) else Color.rgb(0, 187, 102)
        // Used only for strength ordinals 1 to 5, as plural quantity and format argument; a
        // 4-character password gives 2.
        val missingSymbols = 6 - password.length
        val strength = passwordAnalyzer.checkStrength(password)
        val symbolsNote = when (strength.ordinal) {
            0, 6 -> ""
            1, 2, 3, 4, 5 -> context.resources.getQuantityString(R.plurals.password_symbols_remaining, missingSymbols, missingSymbols)
            else -> throw NoWhenBranchMatchedException()
        }
        val analysis = passwordAnalyzer.checkCharClasses(password)
        val charClass = analysis.charClass
        // Ordinals 0, 4 and 15 give no note, each other listed ordinal a fixed reminder, and any
        // other ordinal throws.
        val charNote = when (charClass.ordinal) {
            0, 4, 15 -> ""
            1, 7 -> "Не забудь цифру"
            2, 9 -> "Не забудь заглавную букву"
            3, 10 -> "Не забудь строчную букву"
            5, 12 -> "Не забудь заглавную букву и цифру"
            6, 13 -> "Не забудь строчную букву и цифру"
            8, 14 -> "Не забудь заглавную и строчную буквы"
            11 -> "Не забудь заглавную, строчную буквы и цифру"
            else -> throw NoWhenBranchMatchedException()
        }
        // Tried in order: both notes joined by a newline; a lone character note, with two classes
        // getting their own wording; a lone length note; no notes and a score up to 75 give a
        // fixed encouragement; a valid strength with a score above 75 gives good_password_text;
        // otherwise empty.
        val hint = when {
            symbolsNote.isNotEmpty() && charNote.isNotEmpty() -> symbolsNote + "\n" + charNote
            symbolsNote.isEmpty() && charNote.isNotEmpty() &&
                charClass != PasswordCharClass.NO_UPPER_LOWER_NON_WORD && charClass != PasswordCharClass.NO_UPPER_NON_WORD ->
                charNote
            symbolsNote.isEmpty() && charNote.isNotEmpty() && charClass == PasswordCharClass.NO_UPPER_LOWER_NON_WORD ->
                "Пароль не безопасный, добавь строчную и заглавную буквы"
            symbolsNote.isEmpty() && charNote.isNotEmpty() && charClass == PasswordCharClass.NO_UPPER_NON_WORD ->
                "Паролю не хватает заглавной буквы"
            symbolsNote.isNotEmpty() && charNote.isEmpty() -> symbolsNote
            symbolsNote.isEmpty() && charNote.isEmpty() && analysis.score <= 75 ->
                "Хороший пароль, \nно чем больше символов — тем лучше"
            strength == PasswordStrength.IS_VALID && analysis.score > 75 ->
                context.getString(R.string.good_password_text)
            else -> ""
        }
        val note = hint
        // The last argument is true only while the main field is focused and non-empty and the new
        // password differs from the old one.
        val progressBarViewModel = ProgressBarViewModel(
            passwordLength,
            color,
            note,
            mainPasswordEditTextState.isFocused && password.length > 0 && !state.isOldAndNewPasswordTheSame
        )
        val showProgress = state.passwordSentState is Loading
        val isOldAndNewPasswordTheSame = state.isOldAndNewPasswordTheSame
        val strength2 = passwordAnalyzer.checkStrength(password)
        val analysis2 = passwordAnalyzer.checkCharClasses(password)
        // Requirements are met only when strength is IS_VALID and the character class is valid or
        // NO_NON_WORD.
        val originAllowed = (strength2 == PasswordStrength.IS_VALID)
        val charClassAllowed = analysis2.charClass.isValid || (analysis2.charClass == PasswordCharClass.NO_NON_WORD)
        val isAllRequirementsSatisfied = originAllowed && charClassAllowed
        return PasswordViewModel(title, mainPasswordViewModel, confirmPasswordViewModel, progressBarViewModel, showProgress, isOldAndNewPasswordTheSame, isAllRequirementsSatisfied, emptyView)
    }
}
