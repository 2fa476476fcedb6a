/*
 * Stand-in for Badoo RIBs' global settings object (com.badoo.ribs.RIBs), which no registry serves and which
 * the app names app.rib.Rib: where the screen framework reports the errors it meets. The framework's logger
 * (logging.DefaultLogger) hands its reports to [Rib.errorHandler].
 */
package app.rib

import android.util.Log

object Rib {

    /** Told about the framework's errors; the application sets its own at start. */
    @JvmStatic
    var errorHandler: ErrorHandler = LogcatErrorHandler

    /** What the framework tells about its errors. */
    interface ErrorHandler {
        /** Misuse the framework can go on after (a view attached twice, a missing child). */
        fun handleNonFatalError(errorMessage: String, throwable: Throwable? = null)

        /** An error the framework cannot go on after. */
        fun handleFatalError(errorMessage: String, throwable: Throwable? = null)
    }

    /** The handler until the application sets one: non-fatal errors go to Logcat, fatal ones are thrown. */
    private object LogcatErrorHandler : ErrorHandler {
        override fun handleNonFatalError(errorMessage: String, throwable: Throwable?) {
            Log.w("RIBs", errorMessage, throwable)
        }

        override fun handleFatalError(errorMessage: String, throwable: Throwable?) {
            throw IllegalStateException(errorMessage, throwable)
        }
    }
}
