package app.biometric2

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import biometric.storage.KeyManager
import app.tags.Tagged

/**
 * Управляет созданием и получением ключа шифрования, используемого для биометрической аутентификации.
 *
 * Ключ создаётся в защищённом контейнере Android KeyStore.
 */
class CipherKeyManager () : KeyManager, Tagged {
    override fun getTag(): String = "CipherManagerByBiometric"

    companion object {
        /**
         * Возвращает существующий или создаёт новый ключ AES для использования с биометрией.
         *
         * @return [SecretKey] — ключ шифрования, используемый для биометрической аутентификации.
         */
        @JvmStatic
        fun getOrCreateKey(): SecretKey {
            // The AndroidKeyStore must be loaded, with null parameters, before any lookup.
            val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            // BiometricAuthService reads and deletes this same alias, so the two must change
            // together.
            val aliasName = "VESTA_BIOMETRIC_AUTH_KEY"

            // An existing entry is reused. If it is missing or is not a SecretKey, a new key is
            // generated under the same alias.
            return keyStore.getKey(aliasName, null) as? SecretKey ?: run {
                val keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore"
                )

                // Ciphers using this AES key must use the same CBC mode and PKCS7 padding, and work
                // only once the biometric prompt has authorised them.
                val keySpec = KeyGenParameterSpec.Builder(
                    aliasName,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                ).apply {
                    setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    setUserAuthenticationRequired(true)
                }.build()

                keyGenerator.init(keySpec)
                keyGenerator.generateKey()
            }
        }
    }
}
