package app.exec

import android.content.Context
import android.content.SharedPreferences
import app.messaging.PlatformLoggerHolder
import app.tags.TagHolder
import java.io.File
import timber.log.Timber

class LogManager {
    lateinit var fileLogTree: FileLogger2
    lateinit var fileSender: LogUploader
    lateinit var sharedPreferences: SharedPreferences
    var userId: String? = null
    var userName: String? = null
    lateinit var backgroundWorker: BackgroundWorker

    fun saveUserId(value: String?) {
        userId = value
        // The field changes at once; apply() writes to disk asynchronously. A null value removes
        // the stored key.
        sharedPreferences.edit().putString("user_id", value).apply()
    }

    companion object {
        /**
         * Also sends what the app logs at INFO and above to the platform's crash reporter.
         */
        @JvmStatic
        fun addLogger(holder: PlatformLoggerHolder) {
            Timber.plant(CrashlyticsLogTree(holder))
        }

        /**
         * Sets up the app's logging once at start: records of INFO and above go, as JSON lines, to
         * rotating files under files/logs; the manager becomes TagHolder.tagService; an uncaught
         * exception is logged and, when [serverUrl] is set, a log upload is scheduled. With a
         * server, each file the logger rotates out is zipped and posted to it (as [applicationId]).
         * [apiSecKey] and [applicationVersionName] are not read: the uploader has its own token
         * and the file header its own version.
         */
        @JvmStatic
        fun init(
            context: Context,
            serverUrl: String,
            @Suppress("UNUSED_PARAMETER") apiSecKey: String,
            applicationId: String,
            @Suppress("UNUSED_PARAMETER") applicationVersionName: String,
        ) {
            val manager = LogManager()
            manager.sharedPreferences = context.getSharedPreferences("logs", Context.MODE_PRIVATE)
            manager.userId = manager.sharedPreferences.getString("user_id", null)
            manager.backgroundWorker = BackgroundWorker()
            val logsDirectory = File(context.filesDir, "logs").apply { mkdirs() }
            val sendEnabled = serverUrl.isNotBlank()
            manager.fileSender = LogUploader(logsDirectory, serverUrl, applicationId, manager.backgroundWorker)
            manager.fileLogTree = FileLogger2(logsDirectory) { fileLogger ->
                // Called on each switch of file: the files no longer written go to the server.
                if (sendEnabled) {
                    manager.backgroundWorker.execute {
                        manager.fileSender.sendFiles(fileLogger.logsDirectory.list(LogFileFilter(fileLogger, 1)) ?: emptyArray())
                    }
                }
            }
            TagHolder.tagService = manager
            manager.fileLogTree.installFileHandler()
            // The handler's first file opened before it knew the logger: files left by an earlier
            // run go out now.
            manager.fileLogTree.onFilesWrited(manager.fileLogTree)
            Timber.plant(LogTree(manager.fileLogTree, manager.backgroundWorker))
            Thread.setDefaultUncaughtExceptionHandler(
                CrashHandler(
                    manager,
                    sendEnabled,
                    context.applicationContext,
                    Thread.getDefaultUncaughtExceptionHandler(),
                    manager.fileLogTree,
                )
            )
        }
    }
}
