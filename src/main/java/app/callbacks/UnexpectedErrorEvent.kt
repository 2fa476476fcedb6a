/*
 * Event subtype carrying a throwable from an unexpected failure.
 */
package app.callbacks

class UnexpectedErrorEvent(val throwable: Throwable)
    : LoadingLayoutConfiguration()
