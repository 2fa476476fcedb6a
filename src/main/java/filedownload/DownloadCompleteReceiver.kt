/*
 * Receives the system download-complete broadcast for one download id and hands the result check
 * to PdfDownloadManager.checkDownloadStatus, along with the stored emitter and the expected file
 * info; StartDownloadLambda registers it only when the first status check found the download
 * unfinished.
 */
package filedownload

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.logging.logDebug
import app.logging.logWarning

class DownloadCompleteReceiver(
    val downloadId: Long,
    val emitter: z9.l_2<Any>,
    val fileDownloadInfo: FileDownloadInfo,
    val manager: PdfDownloadManager
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // goAsync keeps the broadcast open, and both exit paths below call finish.
        val pendingResult = goAsync()
        val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)
        // Broadcasts for other downloads reach this receiver too; they are only logged.
        if (id != downloadId) {
            manager.logWarning("Не совпали downloadId")
            pendingResult.finish()
            return
        }
        val action = intent.action
        manager.logDebug("onReceive. action = $action")
        if (action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
            manager.checkDownloadStatus(
                id = downloadId,
                emitter = emitter,
                fileDownloadInfo = fileDownloadInfo
            )
        }
        pendingResult.finish()
    }

}
