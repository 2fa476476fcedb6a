package app.valvono

/**
 * The camera screen was closed without a photo.
 */
object CameraStoppedRoute : PdfPayload()
