/*
 * Upload-screen event, sent after a dialog confirmation, to delete the photo of a document type.
 */
package app.uploadphotos

import app.uploadphotos.UiEvent as UploadEvent
data class DeletePhoto(val type: String): UploadEvent()
