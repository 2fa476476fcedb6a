/*
 * Stand-in for the screen framework's default logger, which callers name logging.DefaultLogger:
 * what the framework reports misuse to (a view attached twice, a child that needs activation by
 * client code) when the app set no logger of its own. It hands them to the framework's error handler
 * (app.rib.Rib.errorHandler: Logcat until the application sets its own).
 */
package logging

import app.rib.Rib

open class DefaultLogger {

    /** Reports [message] and, when given, [throwable] as a non-fatal error of the framework. */
    open fun log(message: String, throwable: Throwable?) {
        Rib.errorHandler.handleNonFatalError(message, throwable)
    }
}
