package documents.signing

/**
 * Effect that is published as ActsLoadedState, with its documentId left null.
 */
class ActsLoaded(
	val actsList: ArrayList<ActDocumentModel>
) : AllPermissionsConfiguration()
