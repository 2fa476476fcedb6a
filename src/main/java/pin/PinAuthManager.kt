package pin

import app.biometric2.BiometricAuthService
import app.login.LoginListener
import app.biometric2.CipherKeyManager as MediaHelper
import command.BiometricService
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import repository.PinRepository
import cache.MemoryCache as PinServiceStateImpl
import hashing.md5Digest
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import cache.MemoryCache as PinServiceState
import storage.PreferencesStorage
import attempts.PinAttemptStorage
import app.pinauth.PinAuthNewsPublisher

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

    /** Where the count of wrong PINs in a row is kept: this service's preferences. */
    val attemptStorage: PinAttemptStorage
        get() = PinAttemptStorage((repository as PreferencesStorage).sharedPreferences)

    /**
     * Whether a secret (the refresh token) is stored encrypted by a PIN that is not blocked: a
     * session the PIN unlocks. After [PinAuthNewsPublisher.MAX_ATTEMPTS] wrong PINs in a row the
     * user signs in by phone again.
     */
    fun hasSecret(): Boolean = (repository as PreferencesStorage).sharedPreferences.let {
        it.contains("KEY_SECRET_DATA") &&
            it.getInt("KEY_AUTH_BY_PIN_ATTEMPT_COUNT", 0) < PinAuthNewsPublisher.MAX_ATTEMPTS
    }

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

    /**
     * Sets [pin] as the PIN: its hash becomes the session's key and [secretData] (the refresh
     * token) is stored encrypted by it, so the next login by this PIN can read it back. Emits the
     * PIN hash, on the IO scheduler.
     */
    fun setPin(pin: String, secretData: ByteArray): Observable<ByteArray> = Observable.fromCallable {
        val pinHash = pin.md5Digest()
        (pinServiceState as PinServiceStateImpl).pinHash = pinHash
        encryptAndStore(secretData)
        // A new PIN has had no wrong tries.
        storeAttemptCount(0)
        pinHash
    }.subscribeOn(Schedulers.io())

    /**
     * Stores the PIN hash encrypted by the biometric key, for login by biometry (PinHashTask with
     * any action but 0). Emits the stored bytes.
     */
    fun setEncryptedPinHash(encryptedPinHash: ByteArray): Observable<ByteArray> =
        Observable.fromCallable(PinHashTask(this, encryptedPinHash, 1)).subscribeOn(Schedulers.io())

    /**
     * The biometry-encrypted PIN hash that [setEncryptedPinHash] stored, for the biometric prompt to
     * decrypt. Fails with IllegalStateException when biometric login was never set up.
     */
    fun onStart(): Observable<ByteArray> = Observable.fromCallable {
        val stored = (repository as PreferencesStorage).sharedPreferences.getString("KEY_ENCRYPTED_PIN_HASH", null)
            ?: throw IllegalStateException("Encrypted pin hash is null")
        com.bumptech.glide.b.N(stored)
    }.subscribeOn(Schedulers.io())

    /**
     * Login by [pinHash]: decrypts the stored secret data with it (PinHashTask action 0). A wrong
     * hash fails with a GeneralSecurityException (bad padding), which the login counts as a wrong
     * attempt.
     */
    fun onStart2(pinHash: ByteArray): Observable<ByteArray> =
        Observable.fromCallable(PinHashTask(this, pinHash, 0)).subscribeOn(Schedulers.io())
}
