package app.logging

import app.tags.Tagged
import timber.log.Timber

/**
 * The tag [owner] logs under: its own tag when it is [Tagged], else the simple name of its class.
 */
internal fun tagOf(owner: Any?): String = when (owner) {
    null -> "App"
    is Tagged -> owner.tag ?: owner.javaClass.name
    else -> owner.javaClass.simpleName.ifEmpty { owner.javaClass.name }
}

/** Logs [message] at DEBUG under this object's tag through the app's log trees (Timber). */
fun Any.logDebug(message: String) {
    Timber.tag(tagOf(this)).d(message)
}

/** Logs [message] at INFO under this object's tag. */
fun Any.logInfo(message: String) {
    Timber.tag(tagOf(this)).i(message)
}

/** Logs [message] at WARN under this object's tag. */
fun Any.logWarn(message: String) {
    Timber.tag(tagOf(this)).w(message)
}

/** Logs [message] at WARN under this object's tag. */
fun Any.logWarning(message: String) {
    Timber.tag(tagOf(this)).w(message)
}

/** Logs [message] at ERROR under this object's tag. */
fun Any.logError(message: String) {
    Timber.tag(tagOf(this)).e(message)
}

/** Logs [message] at ERROR under this object's tag, with the stack trace of [cause]. */
fun Any.logError(cause: Throwable?, message: String) {
    Timber.tag(tagOf(this)).e(cause, message)
}

/** Logs [message] at DEBUG under the tag of [owner]. */
@JvmName("logDebugOf")
fun logDebug(owner: Any?, message: String) {
    Timber.tag(tagOf(owner)).d(message)
}

/** Logs [message] at WARN under the tag of [owner]. */
@JvmName("logWarningOf")
fun logWarning(owner: Any?, message: String) {
    Timber.tag(tagOf(owner)).w(message)
}

/** Logs [message] at WARN under the tag of [owner], with the stack trace of [cause]. */
@JvmName("logWarningOf")
fun logWarning(owner: Any?, cause: Throwable?, message: String) {
    Timber.tag(tagOf(owner)).w(cause, message)
}

/** Logs [message] at ERROR under the tag of [owner], with the stack trace of [cause]. */
@JvmName("logErrorOf")
fun logError(owner: Any?, cause: Throwable?, message: String) {
    Timber.tag(tagOf(owner)).e(cause, message)
}
