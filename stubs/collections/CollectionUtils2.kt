/*
 * Kotlin's collection helpers (CollectionsKt) under the shrunk name callers give them,
 * collections.CollectionUtils2; each hands on to the Kotlin standard library.
 */
package collections

object CollectionUtils2 {

    /** The list as a read-only list. */
    @JvmStatic
    fun <T> readOnly(list: List<T>): List<T> = list.toList()

    /** The last element; throws NoSuchElementException for an empty list. */
    @JvmStatic
    fun <T> lastElement(list: List<T>): T = list.last()

    /** The last element, or null for an empty list. */
    @JvmStatic
    fun <T> lastOrNull(list: List<T>): T? = list.lastOrNull()

    /** The elements of every collection in [collections], one after another. */
    @JvmStatic
    fun <T> flatten(collections: Iterable<Iterable<T>>): List<T> = collections.flatten()

    /** A new ArrayList with the elements of [elements]. */
    @JvmStatic
    fun <T> toArrayList(elements: Collection<T>): ArrayList<T> = ArrayList(elements)
}
