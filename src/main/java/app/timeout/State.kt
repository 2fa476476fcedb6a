package app.timeout

import loadstate.LoadingState
import ribcore.NodeState
import strategy.CodewordStrategy

/**
 * An InProgress checkCodewordLoadingState blocks both new checks and token exchanges, and strategy
 * picks which path runs.
 */
data class State(
    val strategy: CodewordStrategy,
    val codeword: String,
    val checkCodewordLoadingState: LoadingState?,
    val checkCodewordTimeoutState: TimeoutState,
) : NodeState()
