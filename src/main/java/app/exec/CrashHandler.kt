/*
 * Handles an uncaught exception. It logs the exception to logcat and Timber, has the log manager's
 * background worker run a task on the file log tree, and, when sending is on, schedules a log
 * upload with WorkManager. It then passes the exception to the previous handler. The upload runs
 * LogsUploadWorker once a network is connected, at least 5 seconds later. Because the work is
 * unique with REPLACE, a new crash replaces any upload still pending.
 */
package app.exec

import android.content.Context
import android.util.Log
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import timber.log.Timber
import java.util.concurrent.TimeUnit
import ru.selnotix.logs.internal.LogsUploadWorker

class CrashHandler(
    val owner: LogManager,
    val sendEnabled: Boolean,
    val context: Context,
    val defaultHandler: Thread.UncaughtExceptionHandler?,
    val fileLogTree: FileLogger2,
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(
        thread: Thread,
        e: Throwable,
    ) {
        val logManager = owner
        val context = context
        val fileLogTree = fileLogTree
        Log.d("LOGGER", "FATAL", e)
        // Level 6 is Log.ERROR, which makes a planted CrashlyticsLogTree also record the
        // throwable.
        Timber.tag("FATAL").log(6, e, "FATAL")
        logManager.backgroundWorker.execute(ImplicitPost(fileLogTree, 26))
        if (sendEnabled) {
            Log.d("LOGGER", "sheduleSendCrash. Work manager - start")
            try {
                val workManager = WorkManager.getInstance(context)
                val constraints =
                    Constraints
                        .Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                val id =
                    OneTimeWorkRequest
                        .Builder(LogsUploadWorker::class.java)
                        .setConstraints(constraints)
                        .setInputData(Data.Builder().build())
                        .addTag("WORK_MANAGER_TAG_ru.selnotix.logs")
                        .setInitialDelay(5000L, TimeUnit.MILLISECONDS)
                        .build()
                workManager.enqueueUniqueWork(
                    "WORK_MANAGER_NAME_ru.selnotix.logs",
                    ExistingWorkPolicy.REPLACE,
                    id,
                )
            } catch (e2: IllegalStateException) {
                // Only IllegalStateException is caught, so WorkManager failing to start still lets
                // the previous handler run.
                Log.d("LOGGER", "Work manager - faile", e2)
            }
        }
        // This call comes last so the previous handler still runs after logging and scheduling;
        // when there is none, nothing further happens here.
        defaultHandler?.uncaughtException(thread, e)
    }
}
