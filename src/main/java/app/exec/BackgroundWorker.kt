/*
 * Holds two named executors: log records run on one and uploads on the other.
 */
package app.exec

import app.media.createNamedExecutor

class BackgroundWorker {
    val logExecutor = createNamedExecutor("sample_logs")
    val senderExecutor = createNamedExecutor("sample_logs_sender")
    fun execute(runnable: Runnable) {
        logExecutor.submit(runnable)
    }
}
