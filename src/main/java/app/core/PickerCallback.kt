/*
 * Turns picker outcomes into feature results.
 */
package app.core

import android.net.Uri
import actions2.ErrorResult
import actions2.FilesResult
import ru.selnotix.file_selector.common.exception.NoFilesException

class PickerCallback(
    val owner: NewsFileSelectorRib
) {

    fun reportError(error: Exception) {
        owner.feature.accept(
            ErrorResult(
                throwable = error
            )
        )
    }

    /**
     * An empty list is reported as ErrorResult with NoFilesException rather than as an empty
     * success.
     */
    fun reportFiles(files: List<Uri>) {
        when (files.isNotEmpty()) {
            true -> owner.feature.accept(FilesResult(files))
            false -> owner.feature.accept(ErrorResult(NoFilesException()))
        }
    }
}
