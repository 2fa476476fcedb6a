/*
 * Implements an orbit Container whose intents are queued on an unlimited channel and run by one
 * coroutine on the configured event loop dispatcher. State lives in a MutableStateFlow and side
 * effects in a buffered channel. Both are exposed through wrappers that share one
 * SubscriberCounter with the Pipeline. The Pipeline reads the state, updates it and emits side
 * effects through lambdas bound to those holders.
 */
package app.velvevio

import org.orbitmvi.orbit.Container
import app.flow.RealSettings
import bg.SubscribedSharedFlow
import bg.SubscribedStateFlow
import bg.SubscriberCounter
import cg.Pipeline
import dg.PdfPayload
import kotlinx.atomicfu.atomic
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * Container that runs intents one by one on its own event loop and exposes the state and side effect flows.
 */
internal class ContainerImpl<STATE : Any, SIDE_EFFECT : Any>(
    initialState: STATE,
    parentScope: CoroutineScope,
    private val settings: RealSettings,
) : Container<STATE, SIDE_EFFECT> {

    private val scope = parentScope + settings.eventLoopDispatcher
    /**
     * Parent of every Job returned by invoke; when the scope has a Job, this is its child, so
     * cancelling the scope cancels them all.
     */
    private val scopeJob = Job(scope.coroutineContext[Job])

    private val intents = Channel<Pair<Job, PdfPayload>>(Channel.UNLIMITED)

    @JvmField
    internal val stateHolder: MutableStateFlow<STATE>

    private val sideEffects: Channel<SIDE_EFFECT>

    private val _state: SubscribedStateFlow<STATE>
    override val state: StateFlow<STATE> get() = _state

    private val _sideEffect: SubscribedSharedFlow<SIDE_EFFECT>
    override val sideEffect: Flow<SIDE_EFFECT> get() = _sideEffect

    private val pipeline: Pipeline<STATE, SIDE_EFFECT>

    private val started = atomic(false)
    private val sideEffectGuard = atomic(false)

    override suspend operator fun invoke(intent: PdfPayload): Job {
        // The event loop is started lazily on the first intent
        if (started.compareAndSet(expect = false, update = true)) {
            // This coroutine stays suspended in awaitClose until its channel closes or the scope
            // is cancelled.
            scope.produce<Unit>(Dispatchers.Unconfined) {
                awaitClose()
            }
            eventLoop()
        }

        // Each intent gets a fresh child of scopeJob, which is returned at once; because the
        // channel is unlimited, send does not wait for the intent to run.
        val scopeJob = Job(this.scopeJob)
        intents.send(scopeJob to intent)
        return scopeJob
    }

    private fun eventLoop() = scope.launch(CoroutineName("orbit-event-loop")) {
        intents
            .consumeEach {
                val (scopeJob, intent) = it
                pipeline(intent, scopeJob)
            }
    }

    init {
        val subscribedCounter = SubscriberCounter(scope, settings.repeatOnSubscribedStopTimeout)

        val stateFlow = MutableStateFlow(initialState)
        this.stateHolder = stateFlow

        // With the default suspending overflow, sending waits while this buffer is full.
        this.sideEffects = Channel(
            capacity = settings.sideEffectBufferSize,
        )

        this._state = SubscribedStateFlow(
            wrapped = stateFlow,
            subscriberCounter = subscribedCounter,
        )
        this._sideEffect =
            SubscribedSharedFlow(
                wrapped = sideEffects.receiveAsFlow(),
                subscriberCounter = subscribedCounter
            )

        // update applies its function in a compare-and-set loop, so under contention the function
        // may run more than once.
        this.pipeline = Pipeline(
            settings = settings,
            { sideEffects.send(it) },
            { stateHolder.value },
            { stateHolder.update(it) },
            subscribedCounter = subscribedCounter
        )
    }
}
