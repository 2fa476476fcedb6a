/*
 * Indexed action that ignores its index and item and always returns null.
 */
package app.gardato.ui

internal object NoOpIndexedAction : (Int, Any) -> Any? {
    override fun invoke(index: Int, item: Any): Any? = null
}
