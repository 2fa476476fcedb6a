package app.timeout

// Variant 0 tells whether the remaining seconds ran out; other variants return the wish unchanged.
class PredicatePassFunction(
    val variant: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (variant) {
            0 -> {
                val seconds = value as Long
                // Zero counts as expired, so the countdown ends on the tick where no whole second
                // remains.
                seconds <= 0L
            }
            else -> value as VerificationWish
        }

    companion object {
        @JvmField
        val TIMEOUT_EXPIRED = PredicatePassFunction(0)

        @JvmField
        val PASS_THROUGH = PredicatePassFunction(1)
    }
}
