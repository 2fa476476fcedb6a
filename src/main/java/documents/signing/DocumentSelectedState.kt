/*
 * News event carrying the selected document's id, copied from DocumentSelected.
 */
package documents.signing

class DocumentSelectedState(
	val documentId: String
): AnimatedVisibilityBody()
