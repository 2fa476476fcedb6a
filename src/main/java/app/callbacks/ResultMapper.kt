package app.callbacks

import io.reactivex.disposables.Disposable

/**
 * Kind 0 wraps a disposable into [SubscribedEvent], any other kind tells whether a remaining time is used up.
 */
class ResultMapper(val kind: Int)
    : (Any) -> Any {

        /**
         * Kind 1 throws ClassCastException for input that is not a Long; zero counts as expired,
         * so 0 gives true and 1 gives false.
         */
        override fun invoke(value: Any): Any = when (kind) {

            0 -> SubscribedEvent(value as Disposable)
            else -> (value as Long) <= 0L
        }

    companion object {
        /**
         * These are shared instances. The constructor stays public, and any kind other than 0
         * behaves like IsExpired.
         */
        @JvmField
        val Wrap = ResultMapper(kind = 0)

        @JvmField
        val IsExpired = ResultMapper(kind = 1)
    }

}
