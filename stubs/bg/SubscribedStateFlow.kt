// Stand-in for Orbit MVI's counted state flow as the first commit's Orbit container
// (app.velvevio.ContainerImpl) names it.
package bg

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/** [wrapped], with each of its collectors counted by [subscriberCounter] while it collects. */
class SubscribedStateFlow<T>(
    private val wrapped: StateFlow<T>,
    private val subscriberCounter: SubscriberCounter,
) : StateFlow<T> by wrapped {
    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        subscriberCounter.increment()
        try {
            wrapped.collect(collector)
        } finally {
            subscriberCounter.decrement()
        }
    }
}
