/*
 * Zero-argument lambda that builds a new value on each call, chosen by kind: colors for 0,
 * typography at scale 1.0 for 1, and a ViewEvent otherwise.
 */
package app.theme2

import kotlin.jvm.internal.Lambda

class ValueFactory(val kind: Int) : Lambda<Any>(0), () -> Any {

        override fun invoke(): Any = when (kind) {
            0 -> BridatecColors()
            1 -> Typography(1.0f)

            else -> ViewEvent()
        }

    companion object {
        @JvmField val BRIDATEC_COLORS = ValueFactory(0)
        @JvmField val TYPOGRAPHY = ValueFactory(1)
        @JvmField val VIEW_EVENT = ValueFactory(2)
    }
}
