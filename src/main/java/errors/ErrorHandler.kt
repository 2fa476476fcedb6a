package errors

/**
 * Shows an error to the user. The root activity implements it: it picks the banner that fits the
 * error (an expired session, a failed exit, a message meant for the user, no connection, anything
 * else).
 */
interface ErrorHandler {
    fun showError(throwable: Throwable)
}
