package app.password

import android.content.Context
import app.callbacks.BlockPasswordWish
import app.callbacks.CheckFailedEvent
import app.callbacks.CurrentPasswordEvent
import app.callbacks.ErrorState
import app.callbacks.IdleState
import app.callbacks.IsIncorrectByThrowable
import app.callbacks.PasswordTextEvent
import app.callbacks.PasswordWish
import app.callbacks.RetryAfterTimeoutEvent
import app.callbacks.State
import app.callbacks.SubscribedEvent
import app.callbacks.UnexpectedErrorEvent
import app.callbacks.UnknownState
import app.nav2.PasswordViewModel
import loading.state.Loading
import loading.state.LoadingFailed
import loading.state.LoadingSuccess
import ru.mirorio.sso.exceptions.CheckPasswordOrCodewordTimeoutException
import ru.mirorio.sso.exceptions.InvalidPasswordException
import ru.selnotix.sol.R

/** Wrong current passwords before the SSO blocks the check for a while. */
const val MAX_CURRENT_PASSWORD_ATTEMPTS = 5

/** A wrong current password: the SSO refused it (with or without a wait before the next try). */
internal fun isWrongPassword(error: Throwable): Boolean =
    error is InvalidPasswordException || error is CheckPasswordOrCodewordTimeoutException

/** The wait before the next try a refusal carries (0 when none). */
internal fun blockOf(error: Throwable): Long =
    (error as? CheckPasswordOrCodewordTimeoutException)?.data?.timeoutMs ?: 0L

/**
 * Folds the check's events: typing clears the wrong-password mark; a wrong password counts an
 * attempt and marks the field; a block sets [State.timeoutError] until its countdown ends
 * ([ErrorState]).
 */
class PasswordCheckReducer : (State, Any) -> State {

    override fun invoke(state: State, effect: Any): State = when (effect) {
        is IdleState, is CurrentPasswordEvent ->
            state.copy(checkingPasswordState = LoadingSuccess(Unit), timeoutError = false)
        is PasswordTextEvent -> state.copy(
            passwordText = effect.passwordText,
            checkingPasswordState = LoadingSuccess(Unit),
            passwordState = UnknownState.INSTANCE
        )
        is SubscribedEvent -> state.copy(
            checkingPasswordState = Loading(effect.disposable),
            timeoutError = false,
            passwordState = UnknownState.INSTANCE
        )
        is CheckFailedEvent ->
            if (isWrongPassword(effect.throwable)) {
                state.copy(
                    checkingPasswordState = LoadingFailed(effect.throwable),
                    passwordState = IsIncorrectByThrowable(effect.throwable),
                    authByPasswordAttemptCounter = state.authByPasswordAttemptCounter + 1
                )
            } else {
                state.copy(checkingPasswordState = LoadingFailed(effect.throwable))
            }
        is UnexpectedErrorEvent -> state.copy(checkingPasswordState = LoadingFailed(effect.throwable))
        is RetryAfterTimeoutEvent ->
            state.copy(checkingPasswordState = LoadingFailed(effect.throwable), timeoutError = true)
        is ErrorState -> state.copy(timeoutError = false)
        else -> state
    }
}

/** After a refusal that carries a wait, blocks the check for it. */
class PasswordCheckPostProcessor : (PasswordWish, Any, State) -> PasswordWish? {

    override fun invoke(wish: PasswordWish, effect: Any, state: State): PasswordWish? {
        val error = (effect as? CheckFailedEvent)?.throwable ?: return null
        val block = blockOf(error)
        return if (block > 0) BlockPasswordWish(block, error as Exception) else null
    }
}

/**
 * What the view shows: after a wrong password the attempts left; the button needs a password, no
 * mark on it, no block and no check running.
 */
class PasswordViewModelMapper(private val context: Context) : (State) -> PasswordViewModel {

    override fun invoke(state: State): PasswordViewModel {
        val incorrect = state.passwordState is IsIncorrectByThrowable
        val left = maxOf(0, MAX_CURRENT_PASSWORD_ATTEMPTS - state.authByPasswordAttemptCounter)
        return PasswordViewModel(
            enterButtonIsEnabled = state.passwordText.isNotEmpty() && !incorrect && !state.timeoutError &&
                state.checkingPasswordState !is Loading,
            passwordError = if (incorrect) context.resources.getQuantityString(R.plurals.auth_by_password_attempts, left, left) else "",
            passwordVerificationTimerIsVisible = state.timeoutError,
            isLoading = state.checkingPasswordState is Loading
        )
    }
}
