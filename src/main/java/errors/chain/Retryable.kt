package errors.chain

/**
 * An error that says whether repeating the request may help.
 */
interface Retryable {
    val retryable: Boolean
}
