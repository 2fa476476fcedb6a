/*
 * Stand-in for EasyImage's DefaultCallback (pl.aprilapps:easyimage, which no registry here serves),
 * under the name the file selector gives it: what the picker reports a result to.
 * See media.ImagePickerSession.
 */
package callbacks

import media.ImageFile
import media.ImageSource

abstract class BaseCallback {

    /** The files picked or captured from [source]. */
    abstract fun onFiles(files: Array<ImageFile>, source: ImageSource)

    /** Picking from [source] failed; nothing by default. */
    open fun onError(t: Throwable, source: ImageSource) {}
}
