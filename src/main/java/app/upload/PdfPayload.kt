package app.upload

/**
 * What the document photo screens hand back to the upload step: the photo picked for a document
 * type ([PhotoPicked]). Open for the other results, which the step ignores.
 */
abstract class PdfPayload
