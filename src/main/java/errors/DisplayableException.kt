package errors

/**
 * An error whose message is written for the user. The root activity shows that message as it is,
 * in an error banner, when [shouldShow] is true; otherwise the error gets the generic banner.
 */
interface DisplayableException {
    fun shouldShow(): Boolean
}
