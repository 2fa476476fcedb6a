package documents.signing

/**
 * News built from ActsLoaded. On that path documentId stays null.
 */
class ActsLoadedState (
	val documentId: String? = null,
	val actsList: List<ActDocumentModel>
): AnimatedVisibilityBody()
