package app.uploadphotos

import app.uploadphotos.UiEvent as UploadEvent

/**
 * The residence permit choice: [checked] when the person has one.
 */
data class ToggleChanged(val checked: Boolean) : UploadEvent()
