/*
 * Failure state that wraps the throwable that caused it.
 */
package signing3

class ErrorResult(val cause: Throwable): State()
