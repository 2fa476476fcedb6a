// Stand-in for Orbit MVI's container context as the first commit's Orbit container
// (app.velvevio.ContainerImpl) names it: what an intent may do to its container, and how one intent runs.
package cg

import app.flow.RealSettings
import bg.SubscriberCounter
import dg.PdfPayload
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Gives intents the container's state, its reducer and its side-effect channel.
 */
class Pipeline<STATE : Any, SIDE_EFFECT : Any>(
    val settings: RealSettings,
    private val postSideEffect: suspend (SIDE_EFFECT) -> Unit,
    private val getState: () -> STATE,
    private val reduce: ((STATE) -> STATE) -> Unit,
    val subscribedCounter: SubscriberCounter,
) {
    /** The container's state now. */
    val state: STATE
        get() = getState()

    /** Replaces the state with [reducer]'s result; it may run more than once under contention. */
    fun reduce(reducer: (STATE) -> STATE) = reduce.invoke(reducer)

    /** Posts [sideEffect]; suspends while the side-effect buffer is full. */
    suspend fun postSideEffect(sideEffect: SIDE_EFFECT) = postSideEffect.invoke(sideEffect)

    /**
     * Runs [intent] to its end as a child of [job] on the intent dispatcher, then completes [job].
     * Cancelling [job] cancels the intent. A failure goes to the settings' exception handler when
     * there is one, and otherwise propagates to the container.
     */
    suspend operator fun invoke(intent: PdfPayload, job: Job) {
        val handler = settings.exceptionHandler
        settings.idlingRegistry.increment()
        try {
            withContext(settings.intentLaunchingDispatcher + job + (handler ?: EmptyCoroutineContext)) {
                intent(this@Pipeline)
            }
        } catch (e: CancellationException) {
            if (!job.isCancelled) throw e
        } catch (e: Throwable) {
            if (handler == null) throw e
            handler.handleException(coroutineContext, e)
        } finally {
            settings.idlingRegistry.decrement()
            (job as? CompletableJob)?.complete()
        }
    }
}
