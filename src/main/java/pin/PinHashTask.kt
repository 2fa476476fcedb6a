/*
 * Background work behind PinAuthManager's PIN observables. Action 0 sets the session PIN hash,
 * reads the stored IV and ciphertext from preferences, and AES/CBC-decrypts the secret using the
 * hash as key. Any other action writes the hash bytes under KEY_ENCRYPTED_PIN_HASH and returns
 * them unchanged.
 */
package pin

import java.util.concurrent.Callable
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import cache.MemoryCache as PinServiceStateImpl
import storage.PreferencesStorage

/**
 * Pin storage operation run in the background.
 * [action] 0 decrypts the stored secret data with [pinHash]; any other value saves [pinHash].
 */
class PinHashTask(
    val manager: PinAuthManager,
    val pinHash: ByteArray,
    val action: Int,
) : Callable<ByteArray> {

    override fun call(): ByteArray {
        return when (action) {
            0 -> {
                (manager.pinServiceState as PinServiceStateImpl).pinHash = pinHash
                val storage = manager.repository as PreferencesStorage
                val ivString = storage.sharedPreferences.getString("KEY_IV_FOR_PIN", null)
                val iv = if (ivString != null) com.bumptech.glide.b.N(ivString) else null
                // Throws before any decryption when the preferences hold no IV.
                if (iv == null) {
                    throw IllegalStateException("IV is null")
                }
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(pinHash, "AES"), IvParameterSpec(iv))
                val secretString = storage.sharedPreferences.getString("KEY_SECRET_DATA", null)
                val secretData = if (secretString != null) com.bumptech.glide.b.N(secretString) else null
                // A missing secret throws from the non-null assertion; a wrong key usually fails
                // the padding check.
                cipher.doFinal(secretData!!)
            }

            else -> {
                val storage = manager.repository as PreferencesStorage
                // Stored as contentToString text such as "[1, -2]", the same form encryptAndStore
                // writes.
                storage.sharedPreferences.edit().putString("KEY_ENCRYPTED_PIN_HASH", pinHash.contentToString()).apply()
                pinHash
            }
        }
    }
}
