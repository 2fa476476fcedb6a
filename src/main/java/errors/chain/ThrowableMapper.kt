package errors.chain

/**
 * Turns a throwable into the app's own exception; null means the throwable is not one this
 * mapper knows.
 */
interface ThrowableMapper {
    fun mapThrowable(throwable: Throwable): Throwable?
}
