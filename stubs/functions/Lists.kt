// Stand-in for the Kotlin standard library's one-element listOf (kotlin.collections.CollectionsKt.listOf), which the
// first commit calls as Lists.of under the shrunk packages functions, utils and listutil (also singletonList). Hands on to listOf.
package functions

object Lists {
    /** An immutable list of just [element]. */
    @JvmStatic
    fun <T> of(element: T): List<T> = kotlin.collections.listOf(element)

    /** The same as [of]; the acts list's builder names it so (imported as lists.IntSlotLambda). */
    @JvmStatic
    fun <T> singletonList(element: T): List<T> = of(element)

    /** The same as [of]; the document photos screen's builder names it so. */
    @JvmStatic
    fun <T> listOf(element: T): List<T> = of(element)
}
