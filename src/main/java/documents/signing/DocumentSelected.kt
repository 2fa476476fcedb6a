/*
 * Effect naming a selected document; published as DocumentSelectedState, state unchanged.
 */
package documents.signing

class DocumentSelected(
	val documentId: String
): AllPermissionsConfiguration()
