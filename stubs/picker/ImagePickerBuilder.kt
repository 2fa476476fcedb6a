/*
 * Stand-in for EasyImage's builder (EasyImage.Builder; pl.aprilapps:easyimage, which no registry
 * here serves), under the names the file selector gives it. See media.ImagePickerSession.
 */
package picker

import android.content.Context
import media.ImagePickerSession
import state.BundleState

/** Which sources the picker's chooser offers. */
enum class ChooserType { CAMERA_AND_DOCUMENTS, CAMERA_AND_GALLERY }

/** Builds an [ImagePickerSession] over [context]. */
class ImagePickerBuilder(private val context: Context) {

    private var folderName = "EasyImage"
    private var chooserTitle = ""
    private var chooserType = ChooserType.CAMERA_AND_DOCUMENTS
    private var stateHandler = BundleState()

    fun setFolderName(folderName: String) = apply { this.folderName = folderName }

    fun setChooserTitle(chooserTitle: String) = apply { this.chooserTitle = chooserTitle }

    fun setChooserType(chooserType: ChooserType) = apply { this.chooserType = chooserType }

    fun setStateHandler(stateHandler: BundleState) = apply { this.stateHandler = stateHandler }

    /** The session, with the camera file a restored state kept. */
    fun build(): ImagePickerSession =
        ImagePickerSession(context, folderName, chooserTitle, stateHandler).apply {
            @Suppress("DEPRECATION")
            lastCameraFile = stateHandler.saveState().getParcelable(ImagePickerSession.KEY_LAST_CAMERA_FILE)
        }
}
