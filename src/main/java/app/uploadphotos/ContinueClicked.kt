package app.uploadphotos

import app.uploadphotos.UiEvent as UploadEvent

/**
 * The continue button: the photos are all in.
 */
object ContinueClicked : UploadEvent()
