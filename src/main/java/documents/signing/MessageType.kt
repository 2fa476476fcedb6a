package documents.signing

/**
 * Effect: the documents started loading (the actor gives it first, before the page or the failure). Published as [DecorationUpdateScope].
 */
object MessageType : AllPermissionsConfiguration()
