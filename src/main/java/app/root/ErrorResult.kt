/*
 * Data state holding the Throwable behind a failure.
 */
package app.root

class ErrorResult(
    @JvmField val cause: Throwable,
) : DataState()
