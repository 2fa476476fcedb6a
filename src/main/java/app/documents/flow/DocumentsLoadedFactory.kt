/*
 * Function object that wraps a documents data model in a DocumentsLoaded effect.
 */
package app.documents.flow

import app.signing3.DocumentsDataModel

object DocumentsLoadedFactory: (DocumentsDataModel) -> DocumentsLoaded {
    override fun invoke(p1: DocumentsDataModel): DocumentsLoaded = DocumentsLoaded(p1)
}
