package app.uploadphotos

/**
 * Not a data class, so instances compare by identity only.
 */
class DocTypeSelected(val type: String): UploadEvent()
