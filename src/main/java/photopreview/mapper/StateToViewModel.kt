package photopreview.mapper

import app.ui.PhotoEditState
import photo.preview.PhotoPreviewScreenViewModel

/**
 * What the photo preview shows of its feature's state: the photo with its title and subtitle.
 */
class StateToViewModel : (PhotoEditState) -> PhotoPreviewScreenViewModel {

    override fun invoke(state: PhotoEditState): PhotoPreviewScreenViewModel =
        PhotoPreviewScreenViewModel(state.photoUri, state.title, state.subtitle)
}
