package app.uploadphotos

import app.uploadphotos.UiEvent as UploadEvent

/**
 * The back button.
 */
object BackClicked : UploadEvent()
