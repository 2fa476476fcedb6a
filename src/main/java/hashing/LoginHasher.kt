package hashing

import java.security.MessageDigest

/**
 * Hashes the login token that SSO gives for a phone, so that only its hash is kept or sent on: the
 * SHA-256 digest of the token's UTF-8 bytes in lower-case hex.
 */
class LoginHasher {

    fun hash(token: String): String =
        MessageDigest.getInstance("SHA-256").digest(token.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
