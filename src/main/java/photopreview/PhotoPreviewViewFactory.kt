package photopreview

import photo.preview.PhotoPreviewRib as PhotoPreviewView
import ui.host.ChatEventSource
import ui.host.RibHost

/**
 * Makes the photo preview's view (photo.preview.PhotoPreviewRib) inside its parent's view.
 */
class PhotoPreviewViewFactory : RibHost {

    override fun createView(parent: ChatEventSource): ChatEventSource = PhotoPreviewView(parent)
}
