/*
 * A Timber tree that filters by FileLogger2.minLevel and queues each accepted call as a
 * LogRecordTask on the background worker.
 */
package app.exec

import timber.log.Timber.Tree as b

class LogTree(
        val fileLogger: FileLogger2,
        val backgroundWorker: BackgroundWorker,
) : b() {
    override fun isLoggable(priority: Int): Boolean {
        return priority >= fileLogger.minLevel
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Taken on the caller's thread, so dt reflects the call and not when the queued task runs.
        val timestamp = System.currentTimeMillis()
        val task = LogRecordTask(
            tree = this,
            timestamp = timestamp,
            priority = priority,
            tag = tag,
            message = message,
            throwable = t
        )
        backgroundWorker.execute(task)
    }
}
