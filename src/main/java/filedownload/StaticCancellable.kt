package filedownload

import io.reactivex.functions.Cancellable

/**
 * What a download leaves to undo when no receiver waits for it: nothing, since the download
 * manager refused it ([reason] 0) or it had already ended when it was checked ([reason] 1).
 */
class StaticCancellable(val reason: Int) : Cancellable {

    override fun cancel() {
        // No receiver was registered and the download manager keeps the file: nothing to release.
    }
}
