package ui.host

import app.callbacks.CheckFailedEvent
import app.callbacks.CurrentPasswordEffect
import app.callbacks.CurrentPasswordEvent
import app.callbacks.ErrorEffect
import app.callbacks.ErrorState
import app.callbacks.HiddenState
import app.callbacks.PendingState
import app.callbacks.QuitState
import app.callbacks.ReadyState
import app.callbacks.RetryAfterTimeoutEvent
import app.callbacks.TimeoutEvent
import app.password.isWrongPassword

/**
 * A news publisher picked by [kind]. 10, the password change's current-password check: the
 * accepted password ([CurrentPasswordEffect]), "forgot password" ([QuitState]), a failure that is
 * not a wrong password ([ErrorEffect]), the block's time left ([PendingState]) and its end
 * ([ReadyState]).
 */
class PasswordNewsPublisher1(private val kind: Int) : (Any, Any, Any) -> Any? {

    init {
        require(kind == 10) { "No news publisher number $kind" }
    }

    override fun invoke(wish: Any, effect: Any, state: Any): Any? = when (effect) {
        is CurrentPasswordEvent -> CurrentPasswordEffect(effect.currentPassword)
        is HiddenState -> QuitState.INSTANCE
        is CheckFailedEvent -> if (isWrongPassword(effect.throwable)) null else ErrorEffect(effect.throwable)
        is RetryAfterTimeoutEvent -> PendingState(effect.retryAtMillis - System.currentTimeMillis())
        is TimeoutEvent -> PendingState(effect.timeoutMillis)
        is ErrorState -> ReadyState.INSTANCE
        else -> null
    }
}
