package app.chat.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/** The flow with [action] run on each value as it passes, before it goes on downstream. */
fun <T> Flow<T>.transformFlow(action: suspend (T) -> Unit): Flow<T> = onEach(action)

/** Collects the flow for its steps' sake, dropping the values; returns once it completes. */
suspend fun Flow<*>.collectAndDiscard() = collect()
