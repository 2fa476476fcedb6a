/*
 * A shared function object that ignores its index and item and returns null.
 */
package app.ui.compose

internal object NullResultLambda : (Int, Any) -> Any? {

    override fun invoke(index: Int, item: Any) = null
}
