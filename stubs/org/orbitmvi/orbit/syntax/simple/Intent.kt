// Stand-in for Orbit MVI's `intent` builder (org.orbitmvi.orbit.syntax.simple), which no registry here
// serves.
package org.orbitmvi.orbit.syntax.simple

import cg.Pipeline
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.ContainerHost

/**
 * Sends [transformer] to the host's container, which runs the intents it gets one by one. Sending
 * does not wait: the returned Job stands for this intent's run, and cancelling it cancels the run.
 */
fun <STATE : Any, SIDE_EFFECT : Any> ContainerHost<STATE, SIDE_EFFECT>.intent(
    transformer: suspend SimpleSyntax<STATE, SIDE_EFFECT>.() -> Unit,
): Job {
    var intentJob: Job? = null
    // The container's queue has no bound, so the send completes at once and intentJob is set here.
    val sending = CoroutineScope(Dispatchers.Unconfined).launch(start = CoroutineStart.UNDISPATCHED) {
        intentJob = container {
            @Suppress("UNCHECKED_CAST")
            SimpleSyntax(this as Pipeline<STATE, SIDE_EFFECT>).transformer()
        }
    }
    return intentJob ?: sending
}
