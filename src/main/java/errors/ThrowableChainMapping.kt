package errors

import errors.chain.ThrowableChains
import errors.chain.ThrowableHandlerChain

/**
 * What the handler chain that [init] fills makes of this throwable; the throwable itself when no
 * handler in it maps it. The form of [tryMap] for the indexed mappers that fill a chain given as
 * their argument.
 */
fun Throwable.mapThrowable(init: (ThrowableHandlerChain) -> Any?): Throwable =
    ThrowableChains.mapThrowable(this, init)
