package chat.util

/**
 * Builds the fixed plugin lists that builders hand to their nodes.
 */
object NodeLists {

    /** A read-only list of [items] in the given order. */
    @JvmStatic
    fun <T> of(vararg items: T): List<T> = items.toList()
}
