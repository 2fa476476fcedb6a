/*
 * Effect carrying loaded document info; StateReducer stores it in State.documentInfo.
 */
package app.signing2

import app.signing3.DocumentInfoModel

internal class DocumentInfoLoaded(val documentInfo: DocumentInfoModel) : Effect() {
}
