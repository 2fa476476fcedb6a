package push

/**
 * The push service that issued a device token.
 */
enum class PushTokenType {
    FIREBASE,
}
