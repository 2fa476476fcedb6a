package app.photoupload

import app.feature3.ConfirmUploadingPhotoRib
import ui.host.ChatEventSource
import ui.host.RibHost

/**
 * Makes the photo confirmation view inside its parent's view; [type] is the first commit's shared
 * view factory's number for it (1, confirm uploading photo).
 */
class ConfirmUploadingPhotoViewFactory(@Suppress("UNUSED_PARAMETER") type: Int) : RibHost {

    override fun createView(parent: ChatEventSource): ChatEventSource = ConfirmUploadingPhotoRib(parent)
}
