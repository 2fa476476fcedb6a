package errors.chain

/**
 * Builds and runs throwable handler chains: the mapping step of an API call's error handling.
 */
object ThrowableChains {

    /**
     * What the chain that [init] fills makes of [throwable]; the throwable itself when no handler
     * in the chain maps it.
     */
    @JvmStatic
    fun mapThrowable(throwable: Throwable, init: (ThrowableHandlerChain) -> Any?): Throwable {
        val chain = ThrowableHandlerChain()
        init(chain)
        return chain.mapThrowable(throwable) ?: throwable
    }

    /** The same as [mapThrowable], by the name the SSO error mappers use. */
    @JvmStatic
    fun tryMap(throwable: Throwable, init: (ThrowableHandlerChain) -> Any?): Throwable = mapThrowable(throwable, init)

    /**
     * Adds [mapper] at the end of [chain]: it is asked after the handlers added before it.
     */
    @JvmStatic
    fun addThrowableMapper(chain: ThrowableHandlerChain, mapper: ThrowableMapper) {
        chain.handlers.add(mapper)
    }
}
