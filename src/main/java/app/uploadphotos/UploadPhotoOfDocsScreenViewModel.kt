/*
 * Immutable render state for the document-photo upload screen; as a data class, a changed screen
 * is a new copy and equal snapshots compare equal.
 */
package app.uploadphotos

import cydavex.CydaVex as ValvoNoUploaderItem

data class UploadPhotoOfDocsScreenViewModel(
    val stepLabelText: String,
    val stepLabelIsVisible: Boolean,
    val titleMarginTop: Int,
    val titleText: String,
    val titleReUploadDocsIsVisible: Boolean,
    val residenceSwitchModel: ToggleState,
    val passportSwitchModel: ToggleState,
    val residenceMarginTop: Int,
    val residencePhotoItems: List<ValvoNoUploaderItem>,
    val isLoading: Boolean,
    val buttonContinueEnabled: Boolean,
    val buttonBackIsVisible: Boolean,
    val clarificationMessagesList: List<IndexedMessage>,
    val clarificationMessagesListIsVisible: Boolean
)
