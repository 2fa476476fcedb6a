/*
 * Turns one log call into a JSON line and passes it to the FileLogger2 logger. It runs on the log
 * executor, so formatting and file writing stay off the caller's thread. The line is the common
 * header followed by dt, user_id, fp, priority, tag and msg, and ends with the line separator.
 */
package app.exec

import android.util.Log
import app.exec.FileLogger2.Companion.PRIORITY_NAMES
import app.exec.FileLogger2.Companion.jsonField
import app.exec.FileLogger2.Companion.withComma
import java.util.Date
import java.util.logging.Level

class LogRecordTask(
    val tree: LogTree,
    val timestamp: Long,
    val priority: Int,
    val tag: String?,
    val message: String,
    throwable: Throwable?
) : Runnable {
    override fun run() {
        tree.fileLogger.run {
            // For example, Log.ASSERT and Log.ERROR both map to SEVERE, and unknown priorities
            // become FINEST.
            val level = when (priority) {
                Log.INFO -> Level.INFO
                Log.ERROR, Log.ASSERT -> Level.SEVERE
                Log.DEBUG -> Level.FINE
                Log.VERBOSE -> Level.FINER
                Log.WARN -> Level.WARNING
                else -> Level.FINEST
            }
            val tag = tag ?: ""
            val message = StringBuilder().apply {
                append("{")
                append(commonHeader)
                append(jsonField("dt", dateFormat.format(Date(timestamp))).withComma())
                append(jsonField("user_id", ValueProvider.USER_ID_PROVIDER() as String).withComma())
                append(jsonField("fp", ValueProvider.DEVICE_ID_PROVIDER() as String).withComma())
                val logLevel = PRIORITY_NAMES[priority]!!
                append(jsonField("priority", logLevel).withComma())
                append(jsonField("tag", tag).withComma())
                // msg goes last and takes no comma, so the brace closes the object directly.
                append(jsonField("msg", message))
                append("}")
            }.append(System.lineSeparator()).toString()

            logger.log(level, message)
        }
    }
}
