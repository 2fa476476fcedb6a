/*
 * News event with loaded acts; the publisher sets no documentId, so it stays null.
 */
package documents.signing

import app.signing3.DocumentModel as ActDocumentModel

class ActsLoadedState (
	val documentId: String? = null,
	val actsList: List<ActDocumentModel>
): AnimatedVisibilityBody()
