package app.valvono

/**
 * What the camera screen tells the screen that opened it: the photo taken ([UriRoute]), or that
 * the camera was closed. Open for the other events.
 */
abstract class PdfPayload
