/*
 * Upload-screen event carrying the document type, title and subtitle for adding a photo.
 */
package app.uploadphotos

import app.uploadphotos.UiEvent as UploadEvent
data class AddPhotoClicked(
    val type: String,
    val docTitle: String,
    val docSubtitle: String,
): UploadEvent()
