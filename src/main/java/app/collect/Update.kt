package app.collect

import kotlinx.coroutines.Job
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import org.orbitmvi.orbit.syntax.simple.intent

/**
 * Replaces this host's state with [reducer]'s result, worked out from the state at the moment it
 * runs, in an intent of its own; for callers outside an intent (a view model's suspend function).
 */
fun <STATE : Any, SIDE_EFFECT : Any> ContainerHost<STATE, SIDE_EFFECT>.update(reducer: SimpleContext<STATE>.() -> STATE): Job =
    intent { reduce { SimpleContext(it).reducer() } }
