package app.documents.flow

/**
 * The archive has no documents for the chosen filters; published as EmptyResult.
 */
object EmptyState : DocumentsEffect()
