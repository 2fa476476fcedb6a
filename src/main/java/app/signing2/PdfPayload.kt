package app.signing2

/**
 * The document's download is being prepared or has started: the screen shows it downloading.
 */
internal object PdfPayload : Effect()
