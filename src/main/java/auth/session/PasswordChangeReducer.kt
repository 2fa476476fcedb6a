/*
 * Each effect yields a new state copied from the previous one, so any field a branch does not name
 * carries over unchanged. The when has no else branch, so it must list every effect, and a new
 * effect type must be handled here before the code compiles. Only BackRequested looks at the
 * current mode; every other branch applies its effect whatever the mode.
 */
package auth.session

import app.checksum.PasswordAnalyzer
import loading.state.Loading
import loading.state.LoadingFailed
import loading.state.LoadingSuccess

/**
 * The password screen's reducer: the main field keeps its text with the rules' verdicts on it
 * (length and character classes, by [PasswordAnalyzer]), the repeat field its text; a submit
 * that asks for the repeat moves to [PasswordMode.CONFIRM] with the focus on the repeat, back
 * returns to [PasswordMode.ENTER]; the request's progress is kept in passwordSentState.
 */
class PasswordChangeReducer : (PasswordChangeState, RalreZaConfiguration) -> PasswordChangeState {

    /**
     * One analyzer is created per reducer and reused for every keystroke of the main field.
     */
    private val passwordAnalyzer = PasswordAnalyzer()

    override fun invoke(state: PasswordChangeState, effect: RalreZaConfiguration): PasswordChangeState =
        when (effect) {
            is PasswordSubmitted -> state.copy(
                mainPasswordEditTextState = state.mainPasswordEditTextState.copy(
                    value = effect.password,
                    symbolsValidationResult = passwordAnalyzer.checkCharClasses(effect.password),
                    lengthValidationResult = passwordAnalyzer.checkStrength(effect.password),
                ),
                isOldAndNewPasswordTheSame = false,
            )
            is PasswordChangeWish -> state.copy(
                secondaryPasswordEditTextState = state.secondaryPasswordEditTextState.copy(value = effect.password)
            )
            // Only the fields and the mode are reset; isOldAndNewPasswordTheSame and
            // passwordSentState keep their values.
            FieldsReset -> state.copy(
                mainPasswordEditTextState = PasswordEditTextState(),
                secondaryPasswordEditTextState = PasswordEditTextState(isFocused = false),
                passwordFieldsState = PasswordMode.ENTER,
            )
            // The flag stays set only until the next PasswordSubmitted, which clears it when the
            // main text changes.
            SamePasswordDetected -> state.copy(isOldAndNewPasswordTheSame = true)
            // Focus leaves the main field and lands on the repeat in the same copy.
            ShowRepeatField -> state.copy(
                passwordFieldsState = PasswordMode.CONFIRM,
                mainPasswordEditTextState = state.mainPasswordEditTextState.withFocus(false),
                secondaryPasswordEditTextState = state.secondaryPasswordEditTextState.withFocus(true),
            )
            // Back changes the state only in CONFIRM; in ENTER the same state instance is
            // returned.
            BackRequested ->
                if (state.passwordFieldsState == PasswordMode.CONFIRM) {
                    // The repeat field is replaced by a fresh unfocused state, so its typed text
                    // is not carried over.
                    state.copy(
                        passwordFieldsState = PasswordMode.ENTER,
                        mainPasswordEditTextState = state.mainPasswordEditTextState.withFocus(true),
                        secondaryPasswordEditTextState = PasswordEditTextState(isFocused = false),
                    )
                } else {
                    state
                }
            is MainFieldUpdated -> state.copy(
                mainPasswordEditTextState = state.mainPasswordEditTextState.withFocus(effect.value)
            )
            is RepeatFieldUpdated -> state.copy(
                secondaryPasswordEditTextState = state.secondaryPasswordEditTextState.withFocus(effect.value)
            )
            is DisposableResult -> state.copy(passwordSentState = Loading(effect.disposable))
            PasswordChanged -> state.copy(passwordSentState = LoadingSuccess(Unit))
            is ErrorResult -> state.copy(passwordSentState = LoadingFailed(effect.throwable))
            // These effects leave the state alone; they only produce news in the publisher.
            PasswordsMismatch, CloseRequested -> state
        }
}
