package download

import io.reactivex.functions.Cancellable

/**
 * What a download's stream cancels while it looks for the file in the downloaded-files table,
 * before its request is made: [cancellable] once set (nothing until then).
 */
class CancellableHolder : Cancellable {

    @Volatile
    var cancellable: Cancellable? = null

    override fun cancel() {
        cancellable?.cancel()
    }
}
