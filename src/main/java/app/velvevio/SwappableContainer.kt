/*
 * Implements Container by reading an atomic reference to another Container on each access.
 */
package app.velvevio

import org.orbitmvi.orbit.Container
import dg.PdfPayload
import kotlinx.atomicfu.atomic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

// Container that forwards every call to the container it currently holds
class SwappableContainer<STATE : Any, SIDE_EFFECT : Any>(
    private val originalInitialState: STATE,
    private val parentScope: CoroutineScope,
    actual: Container<STATE, SIDE_EFFECT>
) : Container<STATE, SIDE_EFFECT> {

    private val delegate = atomic(actual)

    override suspend fun invoke(intent: PdfPayload): Job {
        return delegate.value.invoke(intent)
    }

    /**
     * A flow read here stays bound to the delegate that was current at that time, even if the
     * reference later changes.
     */
    override val state: StateFlow<STATE>
        get() = delegate.value.state
    override val sideEffect: Flow<SIDE_EFFECT>
        get() = delegate.value.sideEffect
}
