/*
 * Stand-in for the screen framework's default logger, which callers name logging.DefaultLogger:
 * what the framework reports misuse to (a view attached twice, a child that needs activation by
 * client code) when the app set no logger of its own. It writes to Logcat.
 */
package logging

import android.util.Log

open class DefaultLogger {

    /** Writes [message] and, when given, [throwable] as a warning under the framework's tag. */
    open fun log(message: String, throwable: Throwable?) {
        if (throwable != null) Log.w(TAG, message, throwable) else Log.w(TAG, message)
    }

    private companion object {
        const val TAG = "RIBs"
    }
}
