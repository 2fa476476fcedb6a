package documents.signing

/**
 * Wish: load the documents to sign ([DocumentsBootstrapper] asks for it at start).
 */
object LoadDocuments : ConfirmationBySmsData()
