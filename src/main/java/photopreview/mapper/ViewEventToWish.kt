package photopreview.mapper

import app.ui.DoneSelected
import app.ui.MenuSelected
import app.ui.SaveEditedPhoto
import app.ui.UserWish
import photo.preview.PhotoPreviewEvent

/**
 * The photo preview's taps as its feature's wishes: close is done with the preview, back to the
 * guidelines opens the menu of the photo's rules, continue saves the photo as framed in the crop
 * view.
 */
class ViewEventToWish : (PhotoPreviewEvent) -> UserWish {

    override fun invoke(event: PhotoPreviewEvent): UserWish = when (event) {
        PhotoPreviewEvent.Close -> DoneSelected
        PhotoPreviewEvent.BackToGuidelines -> MenuSelected
        is PhotoPreviewEvent.ContinuePhoto -> SaveEditedPhoto(event.cacheDir, event.photo)
    }
}
