package push

/**
 * The push service that issued a device token.
 */
enum class PushTokenType {
    FIREBASE,
    /** The issuer was not recorded with the token. */
    DEFAULT,
}
