/*
 * Converts one of several authentication screen states into the view model for that screen, with
 * the constructor's mode choosing the branch and the input type it expects. Error text is built
 * from localized resources in the given Context. getCodewordError and getEmailError each supply a
 * message and also feed the enabled flags, so an empty string means "no error".
 */
package ui.auth.mapper

import android.content.Context
import app.events.Instance2
import app.theme.StrategyHolder
import galsara.GalsaRaViewModel
import emailconfirm.EmailConfirmState
import app.email2.EmailViewModel
import app.pin.AllPermissionsConfiguration
import app.pin.TitleStrategy
import app.state3.PasswordScreenState
import app.state3.PasswordState
import app.pinauth.PinAuthState
import app.passwordcheck.PasswordScreenState1
import app.passwordcheck.PasswordState1
import app.passwordcheck.ui.PasswordViewModel1
import codeword.CodewordState
import codeword.CodewordValidation
import codeword.HintValidation
import app.state7.CodewordViewModel
import app.state7.FieldViewModel
import app.feature2.PasswordViewModel
import app.util4.orEmptyString
import pin3.PinViewModel
import pin3.PlainTitle
import pin3.SubtitledTitle
import loading.state.Loading
import loading.state.LoadingFailed
import ru.selnotix.sol.R
import ru.mirorio.sso.exceptions.EmailAlreadyUsedByAnotherUserException
import ru.mirorio.sso.exceptions.EmailValidationException

// mode selects which screen state this mapper converts
class AuthStateMapper(
    private val context: Context,
    private val mode: Int,
) : (Any) -> Any {

    /**
     * Mode 0 expects CodewordState, 1 StrategyHolder, 2 EmailConfirmState, 3 PasswordScreenState
     * and 4 PasswordScreenState1; any other value expects PinAuthState. If the input does not
     * match its mode, the cast throws ClassCastException.
     */
    override fun invoke(input: Any): Any {
        return when (mode) {
            0 -> {
                input as CodewordState
                // While the field has focus, only the errors from getCodewordError are shown.
                // TOO_SHORT and NO_LETTERS appear only once focus has left the field.
                val codewordError = when {
                    input.isFocused -> getCodewordError(input)
                    else -> when (input.codewordEditTextState.validationResult) {
                        CodewordValidation.TOO_SHORT -> context.getString(R.string.codeword_error_should_be_longer)
                        CodewordValidation.NO_LETTERS -> context.getString(R.string.codeword_error_should_contains_letters)
                        else -> getCodewordError(input)
                    }
                }
                val codewordState = FieldViewModel(input.codewordEditTextState.text, codewordError)

                // The CONTAINS_E flag is raised only while the codeword field is focused.
                val containsE =
                    if (input.codewordEditTextState.validationResult == CodewordValidation.CONTAINS_E && input.isFocused) true
                    else false

                val hintState = FieldViewModel(input.hintEditTextState.text, getHintError(input))

                // enabled checks only getCodewordError, so TOO_SHORT, NO_LETTERS or a hint error
                // still leave the button enabled as long as both fields are non-empty.
                CodewordViewModel(
                    codewordState = codewordState,
                    containsE = containsE,
                    hintState = hintState,
                    enabled = (input.codewordEditTextState.text.isNotEmpty() && input.hintEditTextState.text.isNotEmpty() && getCodewordError(input) == ""),
                    isLoading = input.codewordSentState is Loading,
                )
            }
            3 -> {
                input as PasswordScreenState
                PasswordViewModel(
                    errorText = when (input.passwordState) {
                        PasswordState.Empty -> context.getString(R.string.password_is_empty_error)
                        is PasswordState.IncorrectByThrowable -> {
                            // The remaining attempts are 5 minus the counter, used both to pick
                            // the plural form and as the format argument; for example, a counter
                            // of 2 shows 3.
                            context.resources.getQuantityString( R.plurals.auth_by_password_attempts,
                                5 - input.authByPasswordAttemptCounter, 5 - input.authByPasswordAttemptCounter)
                        }
                        is PasswordState.Correct -> ""
                    },
                    enabled = (input.passwordText.isNotEmpty() && input.passwordState == PasswordState.Correct),
                    isLoading = input.authorizationState is Loading,
                )
            }
            4 -> {
                input as PasswordScreenState1
                // While timeoutError is set, the model is flagged as isExclude and is never
                // enabled.
                PasswordViewModel1(
                    errorText = when (input.passwordState) {
                        is PasswordState1.IncorrectByThrowable -> {
                            // This screen allows 6 attempts; for example, a counter of 1 shows 5
                            // remaining.
                            context.resources.getQuantityString(R.plurals.auth_by_password_attempts, 6 - input.authByPasswordAttemptCounter, 6 - input.authByPasswordAttemptCounter)
                        }
                        is PasswordState1.Correct -> ""
                    },
                    isExclude = input.timeoutError,
                    enabled = (input.passwordText.isNotEmpty() && input.passwordState == PasswordState1.Correct && !input.timeoutError),
                    isLoading = input.checkingPasswordState is Loading,
                )
            }
            2 -> {
                input as EmailConfirmState
                EmailViewModel(
                    email = input.email,
                    errorText = getEmailError(input),
                    enabled = (input.email.isNotEmpty() && getEmailError(input).isEmpty()),
                    isLoading = input.emailSentState is Loading,
                )
            }
            1 -> {
                input as StrategyHolder
                GalsaRaViewModel(
                    titleId = if (input.strategy == Instance2.instance) context.getString(R.string.connect_with_manager_title_forgot_codeword)
                    else context.getString(R.string.connect_with_manager_title_blocked_user)
                )
            }
            else -> {
                input as PinAuthState
                // AllPermissionsConfiguration gives a two-line title from its two string
                // resources, while TitleStrategy gives a single welcome line.
                val text = when (input.strategy) {
                    is AllPermissionsConfiguration -> SubtitledTitle(context.getString(input.strategy.stringResId1), context.getString(input.strategy.stringResId2))
                    is TitleStrategy -> {
                        // An empty title selects the anonymous welcome; otherwise, the title is
                        // inserted into the welcome string.
                        val welcome = if (input.strategy.title.isEmpty()) context.getString(R.string.auth_by_pin_welcome_anonym) else context.getString(R.string.auth_by_pin_welcome, input.strategy.title)
                        PlainTitle(welcome)
                    }
                }
                // Biometrics are offered only under TitleStrategy and otherwise forced to false.
                PinViewModel(
                    bioAvailable = if (input.strategy is TitleStrategy) { input.biometricAvailable } else { false },
                    title = text,
                    isLoading = input.isLoading,
                )
            }
        }
    }

    private fun getHintError(input: CodewordState): String {
        return when (input.hintEditTextState.validationResult) {
            HintValidation.REMOVE_CODEWORD -> context.getString(R.string.codeword_error_remove_codeword_from_hint)
            HintValidation.INVALID -> context.getString(R.string.codeword_error_hint_is_invalid)
            HintValidation.NO_LETTERS -> context.getString(R.string.codeword_error_hint_should_contains_letters)
            HintValidation.TOO_LONG -> context.getString(R.string.codeword_error_hint_should_be_shorter)
            // A null validation result counts as valid and shows no hint error.
            HintValidation.VALID, null -> ""
        }
    }

    /**
     * Covers only the codeword errors shown regardless of focus; every other result, including
     * TOO_SHORT and NO_LETTERS, returns "".
     */
    fun getCodewordError(input: CodewordState): String {
        return when (input.codewordEditTextState.validationResult) {
            CodewordValidation.MULTIPLE_WORDS -> context.getString(R.string.codeword_error_should_be_one_word)
            CodewordValidation.TOO_LONG -> context.getString(R.string.codeword_error_should_be_shorter)
            CodewordValidation.INVALID -> context.getString(R.string.codeword_error_is_invalid)
            else -> ""
        }
    }

    /**
     * An error appears only when emailSentState is LoadingFailed. A validation failure shows the
     * localized message, while an already-used address shows the exception's own message passed
     * through orEmptyString. Every other state or exception returns "".
     */
    fun getEmailError(input: EmailConfirmState): String {
        return when (val result = input.emailSentState) {
            is LoadingFailed -> when (val e = result.throwable) {
                is EmailValidationException -> {
                    context.getString(R.string.email_invalid)
                }
                is EmailAlreadyUsedByAnotherUserException -> {
                    e.message.orEmptyString()
                }
                else -> ""
            }
            else -> ""
        }
    }
}
