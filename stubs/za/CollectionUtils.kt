/*
 * Stand-in for Kotlin's collection helpers as the shrinker renamed them in package za
 * (CollectionsKt's toMutableList, sortWith, toList and first): handed on to Kotlin's own.
 */
package za

object CollectionUtils {

    /** A new array list with the elements of [list], in order. */
    fun <T> copyToArrayList(list: Collection<T>): ArrayList<T> = ArrayList(list)

    /** A read-only copy of [list]. */
    fun <T> toImmutableList(list: List<T>): List<T> = list.toList()

    /** The first element of [list]; throws when it is empty. */
    fun <T> firstOf(list: List<T>): T = list.first()
}

object CollectionSorter {

    /** Sorts [list] in place by [comparator] (stable). */
    fun <T> sortWith(list: MutableList<T>, comparator: Comparator<in T>) = list.sortWith(comparator)
}
