package app.documents.flow

/**
 * What the document archive actor produced: a page of documents, the date or partner filters,
 * an empty or filled list, or a failed load.
 */
sealed class DocumentsEffect
