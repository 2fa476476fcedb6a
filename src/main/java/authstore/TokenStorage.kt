package authstore

/**
 * The tokens of the signed-in account that outlive the process.
 */
interface TokenStorage {
    /** The refresh token kept for the next start; null when the session must not outlive the process. */
    var refreshToken: String?

    /** When the password block ends, in epoch milliseconds; 0 when the password was never blocked. */
    var authByPasswordBlockTimestamp: Long

    /** The token that signs the user in again after a logout; null when none was issued. */
    var logoutToken: String?

    /** The push service's token of this device; empty when none is stored. */
    var pushDeviceToken: String
}
