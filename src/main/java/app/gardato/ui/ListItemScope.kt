package app.gardato.ui

/**
 * What a row of a list screen can do: [onItemSelected] hands the row's item to the list, which
 * tells its screen.
 */
class ListItemScope(private val onSelected: (Any) -> Unit) {

    fun onItemSelected(item: Any) = onSelected(item)
}
