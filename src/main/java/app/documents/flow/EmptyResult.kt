package app.documents.flow

/**
 * News that the archive is empty for the chosen filters.
 */
object EmptyResult : DocumentsResultType()
