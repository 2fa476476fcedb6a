package app.errors

import app.logging.logError
import app.logging.logWarning
import app.rib.Rib
import app.tags.Tagged

/**
 * The screen framework's error handler for the whole application (MobileApp sets it at start):
 * errors the screens can go on after are logged as warnings, so they reach the app's log files;
 * the others are logged and thrown, which ends the app as any uncaught error does.
 */
class AppErrorHandler : Rib.ErrorHandler, Tagged {

    override fun getTag(): String = "AppErrorHandler"

    override fun handleNonFatalError(errorMessage: String, throwable: Throwable?) {
        logWarning(this, throwable, errorMessage)
    }

    override fun handleFatalError(errorMessage: String, throwable: Throwable?) {
        logError(throwable, errorMessage)
        throw IllegalStateException(errorMessage, throwable)
    }
}
