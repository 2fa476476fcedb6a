package appupdate

import app.logging.logDebug
import app.logging.tagOf
import timber.log.Timber

/**
 * The root activity's log calls: a line under the tag of its owner (see app.logging), through the
 * app's log trees.
 */
object Logs {

    /** Logs [message] at DEBUG under the tag of [owner]. */
    @JvmStatic
    fun log(owner: Any?, message: String) {
        logDebug(owner, message)
    }

    /** Logs [message] at VERBOSE under the tag of [owner]: the detail of saving and restoring state. */
    @JvmStatic
    fun trace(owner: Any?, message: String) {
        Timber.tag(tagOf(owner)).v(message)
    }
}
