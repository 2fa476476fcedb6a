/*
 * Effect carrying a freshly loaded model; the reducer stores it, publishing nothing.
 */
package documents.signing

import app.signing3.DocumentsStateModel

class DocumentsStateChanged(
	val documentsStateModel: DocumentsStateModel
): AllPermissionsConfiguration()
