package documents.signing

/**
 * A wish of the documents signing feature ([DocumentsSigningActor]).
 */
sealed class ConfirmationBySmsData
