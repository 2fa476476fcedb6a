// Stand-in for Orbit MVI's Container (org.orbitmvi.orbit), which no registry here serves. The
// first commit holds Orbit's container itself (app.velvevio.ContainerImpl, SwappableContainer); this
// is the interface they implement.
package org.orbitmvi.orbit

import dg.PdfPayload
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds one screen's state and side effects, and runs the intents sent to it.
 */
interface Container<STATE : Any, SIDE_EFFECT : Any> {
    /** The current state, and every later one. */
    val state: StateFlow<STATE>

    /** The side effects posted by intents. */
    val sideEffect: Flow<SIDE_EFFECT>

    /** Queues [intent] to run; the returned Job stands for that intent's run. */
    suspend operator fun invoke(intent: PdfPayload): Job
}
