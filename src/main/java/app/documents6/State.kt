package app.documents6

/**
 * The document photo upload step's news, published by [NewsPublisher]: a document's photo screen
 * to open ([DocumentDetails]), a type's upload state ([Idle], [Loading], [FailureWithCause]), a
 * failure ([Failure]), and the step's end.
 */
sealed class State
