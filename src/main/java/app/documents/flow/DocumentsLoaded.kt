/*
 * Effect wrapping a loaded documents data model, which StateReducer merges into the state.
 */
package app.documents.flow

import app.signing3.DocumentsDataModel

class DocumentsLoaded(val documentsData: DocumentsDataModel) : DocumentsEffect() {

}
