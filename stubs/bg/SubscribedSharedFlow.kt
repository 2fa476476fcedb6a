// Stand-in for Orbit MVI's counted side-effect flow as the first commit's Orbit container
// (app.velvevio.ContainerImpl) names it.
package bg

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** [wrapped], with each of its collectors counted by [subscriberCounter] while it collects. */
class SubscribedSharedFlow<T>(
    private val wrapped: Flow<T>,
    private val subscriberCounter: SubscriberCounter,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        subscriberCounter.increment()
        try {
            wrapped.collect(collector)
        } finally {
            subscriberCounter.decrement()
        }
    }
}
