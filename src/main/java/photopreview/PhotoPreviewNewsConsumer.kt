package photopreview

import app.ui.MenuItem
import app.ui.ShowError
import app.ui.ShowPhoto
import app.ui.ToolbarItem
import app.ui.ViewNode
import app.news.NewsConsumer
import errors.NodeErrors

/**
 * The photo preview's news as the screen that opened it takes them ([kind] 11, the one the
 * preview's node makes): the saved photo goes on as an [EditedPhotoPayload], done is
 * [SelfieClosed], the menu [SelfieInstructionsRequested]; a failed save is reported on the
 * preview's own node.
 */
class PhotoPreviewNewsConsumer(private val owner: PhotoPreviewRib, private val kind: Int) : NewsConsumer {

    override fun accept(news: Any) {
        check(kind == 11) { "No photo preview news consumer number $kind" }
        when (val event = news as ViewNode) {
            is MenuItem -> owner.ribNewsConsumer.accept(SelfieInstructionsRequested)
            is ToolbarItem -> owner.ribNewsConsumer.accept(SelfieClosed)
            is ShowError -> NodeErrors.reportErrorToNode(event.cause, owner.nodeProvider.get())
            is ShowPhoto -> owner.ribNewsConsumer.accept(EditedPhotoPayload(event.isSelfie, event.editedPhotoUri))
            else -> throw IllegalStateException("Unexpected news: $event")
        }
    }
}
