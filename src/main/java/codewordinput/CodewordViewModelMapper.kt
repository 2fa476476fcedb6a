package codewordinput

import android.content.Context
import app.state7.FieldViewModel
import app.state7.ViewModel
import codeword.CodewordValidation
import codeword.HintValidation
import loading.state.Loading
import ru.selnotix.sol.R

/**
 * The codeword step's state as the screen shows it (the codeword case, 0, of the first commit's
 * ui.auth.mapper.AuthStateMapper): while the codeword field has the focus a codeword still too
 * short or without letters shows no error yet; the reminder about «ё» shows only then. "Next" is
 * enabled for both fields filled and no codeword error, and the loader while the codeword is sent.
 */
class CodewordViewModelMapper(private val context: Context) : (CodewordInputState) -> ViewModel {

    override fun invoke(state: CodewordInputState): ViewModel {
        val codeword = state.codewordEditTextState
        val codewordError = when {
            state.isCodewordFocused -> codewordError(codeword.validationResult)
            else -> when (codeword.validationResult) {
                CodewordValidation.TOO_SHORT -> context.getString(R.string.codeword_error_should_be_longer)
                CodewordValidation.NO_LETTERS -> context.getString(R.string.codeword_error_should_contains_letters)
                else -> codewordError(codeword.validationResult)
            }
        }
        return ViewModel(
            codewordFieldModel = FieldViewModel(codeword.value, codewordError),
            hintAboutLetterEIsVisible = codeword.validationResult == CodewordValidation.CONTAINS_E && state.isCodewordFocused,
            codewordHintFieldModel = FieldViewModel(state.hintEditTextState.value, hintError(state.hintEditTextState.validationResult)),
            enterButtonIsEnabled = codeword.value.isNotEmpty() && state.hintEditTextState.value.isNotEmpty() &&
                codewordError(codeword.validationResult).isEmpty(),
            loaderIsVisible = state.codewordSentState is Loading,
        )
    }

    /** The errors shown whether the field has the focus or not. */
    private fun codewordError(result: CodewordValidation?): String = when (result) {
        CodewordValidation.MULTIPLE_WORDS -> context.getString(R.string.codeword_error_should_be_one_word)
        CodewordValidation.TOO_LONG -> context.getString(R.string.codeword_error_should_be_shorter)
        CodewordValidation.INVALID -> context.getString(R.string.codeword_error_is_invalid)
        else -> ""
    }

    private fun hintError(result: HintValidation?): String = when (result) {
        HintValidation.REMOVE_CODEWORD -> context.getString(R.string.codeword_error_remove_codeword_from_hint)
        HintValidation.INVALID -> context.getString(R.string.codeword_error_hint_is_invalid)
        HintValidation.NO_LETTERS -> context.getString(R.string.codeword_error_hint_should_contains_letters)
        HintValidation.TOO_LONG -> context.getString(R.string.codeword_error_hint_should_be_shorter)
        HintValidation.VALID, null -> ""
    }
}
