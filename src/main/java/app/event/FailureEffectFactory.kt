/*
 * Function that wraps a Throwable in an ErrorEffect; CAUSE_CONSTRUCTOR is its shared instance.
 */
package app.event

class FailureEffectFactory : (Throwable) -> ErrorEffect {

    override fun invoke(cause: Throwable) = ErrorEffect(cause)

    companion object {

        @JvmField val CAUSE_CONSTRUCTOR = FailureEffectFactory()

    }

}
