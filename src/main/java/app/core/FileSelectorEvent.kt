package app.core

/**
 * What the file selector tells the screen that opened it: a source was chosen
 * ([SourceItemSelected]), a document was uploaded ([UploadDocumentSuccess]) or failed
 * ([UploadDocumentFailed]), or the selector closed with nothing ([EmptyEntity]). Open for its Java
 * events.
 */
abstract class FileSelectorEvent
