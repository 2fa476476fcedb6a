package app.exec

import app.media.MediaHelper

/**
 * Uploads use their own executor, so they never queue behind log records.
 */
class BackgroundWorker {
    val logExecutor = MediaHelper.createNamedExecutor("sample_logs")
    val senderExecutor = MediaHelper.createNamedExecutor("sample_logs_sender")
    fun execute(runnable: Runnable) {
        logExecutor.submit(runnable)
    }
}
