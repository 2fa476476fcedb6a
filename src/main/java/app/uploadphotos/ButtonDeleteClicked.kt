/*
 * Upload-screen event reporting a delete-button press for the given document type.
 */
package app.uploadphotos

import app.uploadphotos.UiEvent as UploadEvent
data class ButtonDeleteClicked(val type: String):UploadEvent()
