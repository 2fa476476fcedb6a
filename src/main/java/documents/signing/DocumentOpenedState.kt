/*
 * News event carrying the opened document's id, copied from DocumentOpened.
 */
package documents.signing

class DocumentOpenedState(
	val documentId: String
): AnimatedVisibilityBody()
