// Stand-in for the Kotlin standard library's one-element listOf (kotlin.collections.CollectionsKt.listOf), which the
// first commit calls as Lists.of under the shrunk packages functions, utils and listutil. Hands on to listOf.
package functions

object Lists {
    /** An immutable list of just [element]. */
    @JvmStatic
    fun <T> of(element: T): List<T> = listOf(element)
}
