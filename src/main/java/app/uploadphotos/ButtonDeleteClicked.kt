package app.uploadphotos

/**
 * Carries only the document type; equal types make equal events.
 */
data class ButtonDeleteClicked(val type: String):UploadEvent()
