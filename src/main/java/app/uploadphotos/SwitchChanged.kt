package app.uploadphotos

import app.uploadphotos.UiEvent as UploadEvent

/**
 * The passport-instead-of-ID switch turned to [value].
 */
data class SwitchChanged(val value: Boolean) : UploadEvent()
