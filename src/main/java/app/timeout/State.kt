/*
 * Feature state holding the codeword strategy, the typed codeword, a nullable check loading state
 * and the timeout state. The actor tests the loading state for InProgress to skip duplicate
 * requests.
 */
package app.timeout

import app.events.RequestSource as CodewordStrategy
import loading.state.LoadingResult as LoadingState

data class State(
    val strategy: CodewordStrategy,
    val codeword: String,
    val checkCodewordLoadingState: LoadingState?,
    val checkCodewordTimeoutState: TimeoutState,
)
