/*
 * The shrinker's check that nothing is left over, under the name callers give it
 * (util.requireNull): a collection of what was left must be empty.
 */
package util

/** Throws IllegalStateException when the collection still holds anything. */
fun Collection<*>.requireNull() {
    check(isEmpty()) { "Expected nothing left, found $this" }
}
