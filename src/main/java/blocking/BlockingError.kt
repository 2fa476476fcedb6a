package blocking

/**
 * An error after which the user cannot go on with the step that failed (for example, signing is
 * blocked for a while), as opposed to one that can be retried at once.
 */
interface BlockingError {
    val isBlocking: Boolean
}
