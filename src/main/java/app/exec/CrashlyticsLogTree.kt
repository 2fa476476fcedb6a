/*
 * A Timber tree that sends records above DEBUG to the crash reporter as "tag message" lines, using
 * an empty tag when there is none.
 */
package app.exec

import android.util.Log
import timber.log.Timber.Tree as BaseLogTree
import app.messaging.PlatformLoggerHolder

class CrashlyticsLogTree(val logger: PlatformLoggerHolder) : BaseLogTree() {
    override fun isLoggable(level: Int): Boolean {
        return level > 3
    }

    override fun log(level: Int, tag: String?, message: String, t: Throwable?) {
        val crashReporter = logger.platformLogger.crashReporter
        val messageStr = "${tag ?: ""} $message"

        crashReporter.log(messageStr)

        t?.let {
            // A throwable is recorded only at ERROR, so at WARN or ASSERT just the message line is
            // sent.
            if (level == Log.ERROR) {
                crashReporter.recordException(it)
            }
        }
    }
}
