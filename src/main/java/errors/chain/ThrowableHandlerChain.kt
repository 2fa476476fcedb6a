/*
 * Asks its mappers in insertion order and returns the first non-null result.
 */
package errors.chain

class ThrowableHandlerChain : ThrowableMapper {
    @JvmField
    val handlers = ArrayList<ThrowableMapper>()

    /**
     * If the list is empty or every handler returns null, the result is null.
     */
    override fun mapThrowable(throwable: Throwable): Throwable? =
        handlers.firstNotNullOfOrNull { handler ->
            handler.mapThrowable(throwable)
        }
}
