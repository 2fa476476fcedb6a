/*
 * Adapts BaseCallback results to PickerCallback. Each picked file becomes a content URI from
 * FileProvider, using the app package name plus .provider as the authority. Any error is reported
 * as NotLocalStorageFileException, whatever the throwable or source.
 */
package app.imagepicker

import androidx.core.content.FileProvider
import app.core.PickerCallback
import callbacks.BaseCallback
import media.ImageFile
import media.ImageSource
import ru.selnotix.file_selector.common.exception.NotLocalStorageFileException

class ImageCallbacks(
    val callback: PickerCallback,
    val controller: ImageController,
) : BaseCallback() {

    override fun onError(t: Throwable, source: ImageSource) {
        callback.reportError(NotLocalStorageFileException())
    }

    override fun onFiles(files: Array<ImageFile>, source: ImageSource) {
        val uris = files.map { f ->
            FileProvider.getUriForFile(
                controller.activity,
                controller.activity.applicationContext.packageName + ".provider",
                f.file
            )
        }
        callback.reportFiles(uris)
    }
}
