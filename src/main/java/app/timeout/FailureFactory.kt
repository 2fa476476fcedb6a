/*
 * Function object that wraps a Throwable into an ErrorEffect.
 */
package app.timeout

object FailureFactory : (Throwable) -> ErrorEffect {
    override operator fun invoke(cause: Throwable): ErrorEffect = ErrorEffect(cause)
}
