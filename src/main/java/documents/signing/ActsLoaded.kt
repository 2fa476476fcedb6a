/*
 * Effect carrying loaded acts; published as ActsLoadedState, ignored by the reducer.
 */
package documents.signing

import app.signing3.DocumentModel as ActDocumentModel

class ActsLoaded(
	val actsList: ArrayList<ActDocumentModel>
) : AllPermissionsConfiguration()
