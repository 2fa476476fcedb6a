package app.valvono

/**
 * What the camera screen tells the screen that opened it, under the name [UriRoute] extends: the
 * camera's news to its parent ([FileSelectorGalleryEvent]).
 */
typealias PdfPayload = FileSelectorGalleryEvent
