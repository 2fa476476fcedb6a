package app.velvevio

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

// StateFlow that runs onCollect every time a collection starts
internal class OnCollectFlow<T>(
    private val upstream: StateFlow<T>,
    private val onCollect: () -> Unit
) : StateFlow<T> by upstream {
    /**
     * onCollect runs before the upstream subscription, once for every collect call.
     */
    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        onCollect()
        upstream.collect(collector)
    }
}
