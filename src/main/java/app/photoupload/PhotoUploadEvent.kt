package app.photoupload

/**
 * What the photo confirmation screen tells the screen that opened it: the confirmed photo
 * ([PhotoPicked]), or going back. Open for the other events.
 */
abstract class PhotoUploadEvent
