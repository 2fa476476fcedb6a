package app.logging

import timber.log.Timber

/**
 * Logging on behalf of an object: each message goes through the app's log trees (Timber) under the
 * object's tag (see [tagOf]).
 */
object ContextUtils {
    /** Logs [message] at DEBUG. */
    @JvmStatic
    fun log(owner: Any?, message: String) {
        Timber.tag(tagOf(owner)).d(message)
    }

    /** The same as [log]. */
    @JvmStatic
    fun logMessage(owner: Any?, message: String) = log(owner, message)

    /** Logs a user's action or screen event at INFO. */
    @JvmStatic
    fun logEvent(owner: Any?, message: String) {
        Timber.tag(tagOf(owner)).i(message)
    }

    /** The same as [logEvent]: [message] at INFO. */
    @JvmStatic
    fun logInfo(owner: Any?, message: String) = logEvent(owner, message)

    /** Logs [message] at WARN. */
    @JvmStatic
    fun logWarning(owner: Any?, message: String) {
        Timber.tag(tagOf(owner)).w(message)
    }

    /** Logs [message] at ERROR. */
    @JvmStatic
    fun logError(owner: Any?, message: String) {
        Timber.tag(tagOf(owner)).e(message)
    }

    /** Logs [message] at ERROR with the stack trace of [cause]. */
    @JvmStatic
    fun logError(owner: Any?, cause: Throwable?, message: String) {
        Timber.tag(tagOf(owner)).e(cause, message)
    }

    /** Logs a failed request: the same as [logError] with [cause]. */
    @JvmStatic
    fun reportFailure(owner: Any?, cause: Throwable?, message: String) = logError(owner, cause, message)

    /** The name the root actor gives [logError] with [cause]: a step that failed. */
    @JvmStatic
    fun showError(owner: Any?, cause: Throwable?, message: String) = logError(owner, cause, message)

    /** The name the root actor gives [logEvent]: a step that succeeded, at INFO. */
    @JvmStatic
    fun showToast(owner: Any?, message: String) = logEvent(owner, message)
}
