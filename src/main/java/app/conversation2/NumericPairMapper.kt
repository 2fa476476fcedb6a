/*
 * Returns the second pair's number only when both pairs' strings are blank, and null otherwise; at
 * least two pairs are required.
 */
package app.conversation2

object NumericPairMapper : (List<Pair<String, Int>>) -> Int? {
    override fun invoke(pairs: List<Pair<String, Int>>): Int? {
        val ybaName = pairs[0].first
        val startOffset = pairs[1].first
        val firstOffset = pairs[1].second
        return if (ybaName.isBlank() && startOffset.isBlank()) {
            firstOffset
        } else {
            null
        }
    }
}
