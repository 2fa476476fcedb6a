package app.valvono

/**
 * The camera screen asks for the photo instructions.
 */
object CameraCapturedRoute : PdfPayload()
