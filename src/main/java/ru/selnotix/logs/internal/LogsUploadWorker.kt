package ru.selnotix.logs.internal

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.exec.LogSendTask
import app.tags.TagHolder
import java.util.concurrent.ExecutionException

/**
 * The upload CrashHandler schedules: closes the current log file, zips every log file and posts
 * the zips to the logs server through the app's LogManager (set up again by the app's start when
 * the crashed process is gone). Succeeds once no zip is left waiting; otherwise WorkManager
 * retries it later.
 */
class LogsUploadWorker(
    context: Context,
    params: WorkerParameters,
) : Worker(context, params) {
    override fun doWork(): Result {
        val logManager = TagHolder.tagService ?: return Result.retry()
        val worker = logManager.backgroundWorker
        val uploader = logManager.fileSender
        return try {
            // On the log executor, so no record is written while the file is closed and zipped.
            worker.logExecutor.submit(LogSendTask(logManager, 0)).get()
            // The sender executor runs one task at a time: this waits for the upload sendFiles
            // queued, then tries again whatever it left.
            worker.senderExecutor.submit(Runnable { uploader.sendAllZipped() }).get()
            val zipRegex = uploader.zipRegex as Regex
            val waiting = uploader.parentDir.listFiles { file -> zipRegex.matches(file.name) }
            if (waiting.isNullOrEmpty()) Result.success() else Result.retry()
        } catch (e: ExecutionException) {
            Result.retry()
        }
    }
}
