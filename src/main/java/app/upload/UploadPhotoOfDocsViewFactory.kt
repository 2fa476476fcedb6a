package app.upload

import app.uploadphotos.UploadPhotoOfDocsRib
import ui.host.ChatEventSource
import ui.host.RibHost

/**
 * Makes the document photos screen's view inside its parent's view; [type] is the first commit's
 * shared view factory's number for it (2, upload photo of docs).
 */
class UploadPhotoOfDocsViewFactory(@Suppress("UNUSED_PARAMETER") type: Int) : RibHost {

    override fun createView(parent: ChatEventSource): ChatEventSource = UploadPhotoOfDocsRib(parent)
}
