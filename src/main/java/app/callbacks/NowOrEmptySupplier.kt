package app.callbacks

/**
 * Kind 0 supplies the current time in milliseconds, any other kind supplies [ErrorState].
 */
class NowOrEmptySupplier(val kind: Int)
    : () -> Any {

        /**
         * Kind 0 returns a boxed Long typed as Any, so callers must cast it.
         */
        override fun invoke(): Any = when (kind) {
            0 -> System.currentTimeMillis()
            else -> ErrorState.INSTANCE
        }

    companion object {

        @JvmField
        val Now = NowOrEmptySupplier(kind = 0)

        @JvmField
        val Empty = NowOrEmptySupplier(kind = 1)
    }
}
