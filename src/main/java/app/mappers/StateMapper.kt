/*
 * Converts a PhotoEditState into the preview screen's view model by copying its photo URI, title
 * and subtitle unchanged.
 */
package app.mappers

import app.ui.PhotoEditState
import photo.preview.PhotoPreviewScreenViewModel as PhotoPreviewViewModel

class StateMapper : (PhotoEditState) -> PhotoPreviewViewModel {
    override fun invoke(state: PhotoEditState): PhotoPreviewViewModel {
        return PhotoPreviewViewModel(
            photoUri = state.photoUri,
            title = state.title,
            subtitle = state.subtitle
        )
    }
}
