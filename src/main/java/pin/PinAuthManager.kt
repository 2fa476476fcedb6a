package pin

import app.biometric2.BiometricAuthService
import app.login.LoginListener
import app.biometric2.CipherKeyManager as MediaHelper
import command.BiometricService
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import repository.PinRepository
import cache.MemoryCache as PinServiceStateImpl
import cache.MemoryCache as PinServiceState
import storage.PreferencesStorage

/**
 * Reads and writes pin data through the preferences-backed repository.
 */
class PinAuthManager(
    cipherManager: MediaHelper,
    repository: PreferencesStorage,
    biometricService: BiometricService,
    pinServiceState: PinServiceState,
) : LoginListener {

    val cipherManager: MediaHelper = cipherManager
    val repository: PinRepository = repository
    val biometricService: BiometricService = biometricService
    val pinServiceState: PinServiceState = pinServiceState

    /**
     * Overwrites the previous count; it does not add to it.
     */
    fun storeAttemptCount(a: Int) {
        (repository as PreferencesStorage).sharedPreferences.edit().putInt("KEY_AUTH_BY_PIN_ATTEMPT_COUNT", a).apply()
    }

    /** Encrypts [a] with the current pin hash and stores the result together with its IV. */
    fun encryptAndStore(a: ByteArray) {
        // Throws if no pin hash has been set yet, for example before PinHashTask action 0 has run.
        val pinHash = (pinServiceState as PinServiceStateImpl).pinHash!!
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // No IV is passed, so the cipher picks a new random one on each call.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(pinHash, "AES"))
        val encrypted = cipher.doFinal(a)
        val storage = repository as PreferencesStorage
        // Secret data and IV go in two separate edits, so the data is written before its IV.
        storage.sharedPreferences.edit().putString("KEY_SECRET_DATA", encrypted.contentToString()).apply()
        // The IV can only be read after init; PinHashTask needs it to decrypt.
        val secretDataIv = cipher.iv
        storage.sharedPreferences.edit().putString("KEY_IV_FOR_PIN", secretDataIv.contentToString()).apply()
    }
}
