/*
 * Maps preview-screen actions onto app.ui actions: back becomes ListRow, close becomes GridCell,
 * and a save passes its cache directory and edited bitmap into photoedit.SaveEditedPhoto.
 */
package app.mappers

import photo.preview.BackEvent
import photo.preview.CloseEvent
import photo.preview.PhotoPreviewAction
import photopreview.SaveEditedPhoto

internal class UiEventMapper : (PhotoPreviewAction) -> app.ui.Action {
    override fun invoke(uiEvent: PhotoPreviewAction): app.ui.Action {
        // With no else branch, this when compiles only while these three cases cover
        // PhotoPreviewAction.
        return when (uiEvent) {
            is BackEvent -> app.ui.ListRow
            is CloseEvent -> app.ui.GridCell
            is SaveEditedPhoto ->
                photoedit.SaveEditedPhoto(
                    cacheDir = uiEvent.cacheDir,
                    editedBitmap = uiEvent.editedBitmap
                )
        }
    }
}
