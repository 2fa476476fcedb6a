package filedownload

import android.content.BroadcastReceiver
import io.reactivex.functions.Cancellable

/**
 * Unregisters the receiver that waits for a download's end, once the download's stream is
 * disposed or ends.
 */
class ReceiverCancellable(
    private val manager: PdfDownloadManager,
    private val receiver: BroadcastReceiver,
) : Cancellable {

    override fun cancel() {
        manager.context.unregisterReceiver(receiver)
    }
}
