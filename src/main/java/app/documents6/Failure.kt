/*
 * State that reports an error through the throwable that caused it.
 */
package app.documents6

class Failure(val cause: Throwable): State()
