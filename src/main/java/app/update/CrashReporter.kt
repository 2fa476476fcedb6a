package app.update

import android.content.Context
import android.util.Log

/**
 * The platform's crash reporter, made once by the application. No crash-reporting service is
 * linked in, so what it is told goes to Logcat, and [userId] names the user that later reports
 * belong to.
 */
class CrashReporter(context: Context) {

    private val packageName: String = context.packageName

    /** The user that crash reports are attributed to; null until someone signs in. */
    @Volatile
    var userId: String? = null
        private set

    /**
     * Attributes the following crash reports to the user [userId].
     */
    fun log(userId: String) {
        this.userId = userId
        Log.i(TAG, "$packageName: crash reports now belong to user $userId")
    }

    /** The log that goes with the next crash report: lines and non-fatal exceptions (to Logcat here). */
    val crashReporter = Reports()

    inner class Reports {
        fun log(message: String) {
            Log.i(TAG, message)
        }

        fun recordException(throwable: Throwable) {
            Log.e(TAG, "non-fatal exception of user $userId", throwable)
        }
    }

    private companion object {
        const val TAG = "CrashReporter"
    }
}
