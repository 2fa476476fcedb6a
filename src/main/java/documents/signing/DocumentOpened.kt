/*
 * Effect naming an opened document; published as DocumentOpenedState, state unchanged.
 */
package documents.signing

class DocumentOpened(
	val documentId: String
): AllPermissionsConfiguration()
