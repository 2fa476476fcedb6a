package app.documents6

/**
 * How the document photo step was opened: as a numbered onboarding step ([UploadDocs]) or to
 * upload the documents the service asked for again ([EmptyPlaylist]).
 */
sealed class DocsStrategy
