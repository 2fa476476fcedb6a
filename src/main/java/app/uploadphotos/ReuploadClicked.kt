package app.uploadphotos

import app.uploadphotos.UiEvent as UploadEvent

/**
 * The button of the documents asked for again that starts their upload over.
 */
object ReuploadClicked : UploadEvent()
