package cache

import app.auth.Jwt

/**
 * The session's secrets held in memory only, shared by the pin service and the token repository:
 * the hash of the entered pin, the decoded access token and the refresh token. Each is null until
 * it is set and again after the session is cleared.
 */
class MemoryCache {
    /** The pin hash, the AES key of the pin-encrypted refresh token; set once the pin is entered. */
    var pinHash: ByteArray? = null

    /** The current access token, decoded. */
    var token: Jwt? = null

    /** The refresh token of this process; read before the stored one. */
    var refreshToken: String? = null
}
