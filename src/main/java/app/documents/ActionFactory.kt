/*
 * Mode 0 ignores its input and returns a calling-download LoadTypeEffect. Any other mode casts the
 * input to DocAction and returns it.
 */
package app.documents

class ActionFactory(private val mode: Int) : (Any) -> Any {
    override fun invoke(obj: Any): Any =
        when (mode) {
            0 -> LoadTypeEffect(LoadType.DownloadTypeCalling)
            else -> obj as DocAction
        }


    companion object {
        val callingFactory: ActionFactory = ActionFactory(0)
        val identityFactory: ActionFactory = ActionFactory(1)
    }
}
