package app.chat.util

import timber.log.Timber

/**
 * Logs an error under [tag] through the app's log trees (Timber), with the throwable's stack trace.
 */
fun logErrorWithTag(tag: String, throwable: Throwable, message: String) {
    Timber.tag(tag).e(throwable, message)
}

/**
 * Logs [message] under [tag] at [priority] (android.util.Log's VERBOSE..ASSERT) through the app's
 * log trees (Timber).
 */
fun logWithTag(priority: Int, tag: String, message: String) {
    Timber.tag(tag).log(priority, message)
}
