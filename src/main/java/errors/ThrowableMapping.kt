package errors

import errors.chain.ThrowableChains
import errors.chain.ThrowableHandlerChain
import errors.chain.ThrowableMapper

/**
 * What the handler chain that [init] fills makes of this throwable; the throwable itself when no
 * handler in it maps it.
 */
fun Throwable.tryMap(init: ThrowableHandlerChain.() -> Unit): Throwable =
    ThrowableChains.mapThrowable(this) { chain -> chain.init() }

/** Adds [mapper] at the end of this chain: it is asked after the handlers added before it. */
fun ThrowableHandlerChain.addThrowableMapper(mapper: ThrowableMapper) =
    ThrowableChains.addThrowableMapper(this, mapper)
