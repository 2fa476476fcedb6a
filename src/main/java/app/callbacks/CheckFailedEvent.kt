/*
 * Event emitted with the error when the password check fails.
 */
package app.callbacks

class CheckFailedEvent(val throwable: Throwable)
    : LoadingLayoutConfiguration()
