/*
 * Function object that wraps a Throwable into a FailureEffect.
 */
package app.timeout

object ErrorStateFactory : (Throwable) -> FailureEffect {
    override operator fun invoke(throwable: Throwable): FailureEffect = FailureEffect(throwable)
}
