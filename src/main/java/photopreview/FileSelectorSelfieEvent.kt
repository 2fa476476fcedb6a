package photopreview

/**
 * What the photo preview screen tells the screen that opened it: the edited photo to upload
 * ([EditedPhotoPayload]), or that it was closed or asked for the instructions. Open for the other
 * events.
 */
abstract class FileSelectorSelfieEvent
