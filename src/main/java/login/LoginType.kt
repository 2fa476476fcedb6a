package login

/**
 * How the user signed in, sent as the "type" property of the login analytics event.
 */
enum class LoginType(val value: String) {
    /** The session was restored without knowing which factor the user entered. */
    UNKNOWN("unknown"),
}
