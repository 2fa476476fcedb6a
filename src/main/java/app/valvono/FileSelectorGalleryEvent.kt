package app.valvono

/**
 * What the camera screen tells the screen that opened it (also named [PdfPayload]): the photo taken
 * ([UriRoute]), the camera closed ([InstanceA]) or its photo rules asked for ([InstanceC]). Open
 * for its Java events.
 */
abstract class FileSelectorGalleryEvent
