/*
 * Tuning values for an event loop: side-effect channel capacity, dispatchers, exception handler
 * and a stop timeout.
 */
package app.flow

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel

/**
 * By default the channel is buffered, the loop runs on Dispatchers.Default, intents launch on
 * Unconfined, there is no handler and the timeout is 100.
 */
data class RealSettings(
        val sideEffectBufferSize: Int = Channel.BUFFERED,
        val idlingRegistry: v.e_2 = v.e_2(),
        val eventLoopDispatcher: CoroutineDispatcher = Dispatchers.Default,
        val intentLaunchingDispatcher: CoroutineDispatcher = Dispatchers.Unconfined,
        val exceptionHandler: CoroutineExceptionHandler? = null,
        val repeatOnSubscribedStopTimeout: Long = 100L
)
