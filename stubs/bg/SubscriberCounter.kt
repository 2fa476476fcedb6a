// Stand-in for Orbit MVI's subscriber counter as the first commit's Orbit container
// (app.velvevio.ContainerImpl) names it: counts the collectors of a container's flows.
package bg

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update

/**
 * Counts the collectors of the state and side-effect flows. [subscribed] turns true with the
 * first collector and false only once none has collected for [repeatOnSubscribedStopTimeout] ms,
 * so a configuration change does not look like the screen going away.
 */
class SubscriberCounter(
    scope: CoroutineScope,
    private val repeatOnSubscribedStopTimeout: Long,
) {
    private val count = MutableStateFlow(0)

    @OptIn(ExperimentalCoroutinesApi::class)
    val subscribed: StateFlow<Boolean> = count
        .transformLatest { collectors ->
            if (collectors == 0) {
                delay(repeatOnSubscribedStopTimeout)
                emit(false)
            } else {
                emit(true)
            }
        }
        .distinctUntilChanged()
        .stateIn(scope, SharingStarted.Eagerly, false)

    /** A collector started. */
    fun increment() = count.update { it + 1 }

    /** A collector stopped. */
    fun decrement() = count.update { it - 1 }
}
