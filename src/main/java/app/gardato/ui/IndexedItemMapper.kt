/*
 * Adapts a two-argument action into a one-argument function that looks up the item at the given
 * index.
 */
package app.gardato.ui

internal class IndexedItemMapper(
    private val items: List<Any>,
    private val action: (Int, Any) -> Any?,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = action(index, items[index])
}
