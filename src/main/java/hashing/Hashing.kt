package hashing

import java.security.MessageDigest

/**
 * The PIN's hash: MD5 of the text with the app's fixed suffix, encoded as UTF-8. The 16 bytes are
 * the AES key that the pin service encrypts the refresh token with, so the same PIN gives the same
 * key on every device and every run.
 */
fun String.md5Digest(): ByteArray =
    MessageDigest.getInstance("MD5").digest((this + "SALT_PLACEHOLDER").toByteArray(Charsets.UTF_8))
