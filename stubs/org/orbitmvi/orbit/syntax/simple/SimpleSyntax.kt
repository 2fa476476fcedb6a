// Stand-in for Orbit MVI's simple syntax (org.orbitmvi.orbit.syntax.simple), which no registry here
// serves: what an intent block sees of its container.
package org.orbitmvi.orbit.syntax.simple

import cg.Pipeline

/**
 * The receiver of an intent block: the container's state, its reducer and its side effects.
 */
class SimpleSyntax<STATE : Any, SIDE_EFFECT : Any>(private val pipeline: Pipeline<STATE, SIDE_EFFECT>) {

    /** The container's state now. */
    val state: STATE
        get() = pipeline.state

    /** Replaces the state with [reducer]'s result, computed from the state at that moment. */
    fun reduce(reducer: (STATE) -> STATE) = pipeline.reduce(reducer)

    /** Posts [sideEffect] to the container's side-effect flow. */
    suspend fun postSideEffect(sideEffect: SIDE_EFFECT) = pipeline.postSideEffect(sideEffect)
}
