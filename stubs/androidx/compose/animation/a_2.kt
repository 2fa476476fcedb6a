// Stand-in for the shrinker's shared hash step that the first commit names androidx.compose.animation.a_2 (no
// Compose class has that name): one fold of a Dp field into a data class's hash code.
package androidx.compose.animation

object a_2 {

    /**
     * Adds the hash of the Dp [value] (a float) to [result] and multiplies the sum by [multiplier].
     */
    @JvmStatic
    fun D(value: Float, result: Int, multiplier: Int): Int = (value.hashCode() + result) * multiplier
}
