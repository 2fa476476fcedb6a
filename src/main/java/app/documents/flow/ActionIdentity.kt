/*
 * Returns each documents action unchanged, for use wherever an action-mapping function is
 * expected.
 */
package app.documents.flow

object ActionIdentity: (DocumentsAction) -> DocumentsAction {
    override fun invoke(wish: DocumentsAction): DocumentsAction = wish
}
