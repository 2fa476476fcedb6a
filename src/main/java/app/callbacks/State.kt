/*
 * Immutable screen model of entered text, check loading state, timeout flag, password callback and
 * attempt counter.
 */
package app.callbacks

import app.common.BaseCallback
import loading.state.LoadingResult as LoadingState
import app.model.ModelBase

data class State(
    val passwordText: String,
    val checkingPasswordState: LoadingState,
    val timeoutError: Boolean,
    val passwordState: BaseCallback,
    val authByPasswordAttemptCounter: Int,
) : ModelBase()
