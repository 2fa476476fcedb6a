package app.documents6

/**
 * Failure state for a document type that carries the throwable behind it.
 */
class FailureWithCause(type: String, val cause: Throwable) : State()
