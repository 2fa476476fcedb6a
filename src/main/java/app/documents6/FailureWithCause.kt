/*
 * Error state that keeps the document type next to the throwable that caused it.
 */
package app.documents6

class FailureWithCause(val type: String, val cause: Throwable) : State()
