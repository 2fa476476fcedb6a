// Stand-in for the JVM helpers of Compose's Dp value class (constructor-impl, equals-impl0,
// hashCode-impl, toString-impl), which Java source cannot name; the first commit's Java spells them
// with underscores. Each hands on to androidx.compose.ui.unit.Dp.
package compose.unit

/** Dp's static helpers over its raw float value, under the names the first commit's Java uses. */
object Dp {
    @JvmStatic
    fun constructor_impl(value: Float): Float = androidx.compose.ui.unit.Dp(value).value

    @JvmStatic
    fun equals_impl0(first: Float, second: Float): Boolean =
        androidx.compose.ui.unit.Dp(first) == androidx.compose.ui.unit.Dp(second)

    @JvmStatic
    fun hashCode_impl(value: Float): Int = androidx.compose.ui.unit.Dp(value).hashCode()

    @JvmStatic
    fun toString_impl(value: Float): String = androidx.compose.ui.unit.Dp(value).toString()
}
