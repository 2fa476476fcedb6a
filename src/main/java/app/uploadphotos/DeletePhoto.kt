package app.uploadphotos

/**
 * Sent after dialog confirmation; identified by document type alone.
 */
data class DeletePhoto(val type: String): UploadEvent()
