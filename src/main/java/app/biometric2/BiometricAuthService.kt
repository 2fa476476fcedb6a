package app.biometric2

import android.content.Context
import android.os.Build
import android.security.keystore.KeyPermanentlyInvalidatedException
import androidx.biometric.BiometricManager
import command.BiometricAction
import io.reactivex.Observable
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import ru.mirorio.biometric.exceptions.BiometricPermanentlyInvalidatedException
import command.BiometricService
import biometric.storage.KeyManager
import biometric.storage.PreferenceStore
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.UnrecoverableKeyException
import javax.crypto.SecretKey
import app.logging.logDebug
import app.logging.logError
import app.tags.Tagged

/**
 * Реализация [BiometricService], которая управляет биометрической аутентификацией.
 *
 * Отвечает за проверку доступности биометрии, наличие ключа шифрования и удаление всех данных.
 *
 * @property repository Хранилище настроек биометрии.
 * @property cipherManager Менеджер ключей шифрования, связанных с биометрией.
 */
class BiometricAuthService (
    private val context: Context,
    repository: SharedPreferencesStore,
    cipherManager: CipherKeyManager
) : Tagged, BiometricService {
    private val repository: PreferenceStore = repository

    /** The biometry settings' store (the cipher's IV is kept there). */
    val preferences: PreferenceStore get() = repository
    private val cipherManager: KeyManager = cipherManager

    override fun getTag(): String {
        return "BiometricInternalServiceImpl"
    }

    /**
     * Проверяет, есть ли валидный ключ биометрии в Android KeyStore.
     *
     * @return `true`, если ключ существует, иначе `false`.
     */
    fun hasBiometricKey(): Boolean {
        // Only UnrecoverableKeyException is handled: the settings and the key are wiped and false
        // is returned. Other keystore errors reach the caller.
        return try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            keyStore.getKey("VESTA_BIOMETRIC_AUTH_KEY", null) is SecretKey
        } catch (e: UnrecoverableKeyException) {
            logError(this, e, "Ошибка работы с cipherManager")
            clearBiometricData()
            false
        }
    }

    /**
     * Очищает все данные, связанные с биометрической аутентификацией:
     * очищает значения из хранилища и удаляет ключ из KeyStore.
     */
    fun clearBiometricData() {
        // Every entry in the wrapped SharedPreferences is removed. apply() writes in the
        // background, so the wipe may not be on disk yet when this returns.
        logDebug(this, "Очистка ключей для работы биометрии")
        (repository as SharedPreferencesStore).sharedPreferences.edit().clear().apply()

        val keyManager = cipherManager as CipherKeyManager
        // A failed delete is only logged, so the preferences can end up cleared while the key
        // remains.
        try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            keyStore.deleteEntry("VESTA_BIOMETRIC_AUTH_KEY")
        }
        catch (e: KeyStoreException){
            logError(keyManager, e, "Не удалось удалить ключ VESTA_BIOMETRIC_AUTH_KEY")
        }
    }

    /**
     * Проверяет, доступна ли биометрия на устройстве.
     *
     * @return `true`, если можно использовать биометрию, иначе `false`.
     */
    fun isBiometricAvailable(): Boolean {
        val biometricManager = BiometricManager.from(context)
        // Either strong or weak biometrics count. Any other status, such as no hardware or nothing
        // enrolled, gives false.
        val canAuthenticate = biometricManager.canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_STRONG or
                    BiometricManager.Authenticators.BIOMETRIC_WEAK
        )
        return canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS
    }

    /**
     * Creates the AES/CBC cipher for [forAction] on the biometric key: encryption takes a fresh IV,
     * decryption reads back the IV that the last encryption stored under "KEY_IV". A key that the
     * system invalidated (new fingerprints enrolled) is wiped with the biometric settings and
     * reported as [BiometricPermanentlyInvalidatedException].
     */
    fun onStart(forAction: BiometricAction): Observable<Cipher> = Observable.fromCallable {
        try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            when (forAction) {
                BiometricAction.ENCRYPT -> cipher.init(Cipher.ENCRYPT_MODE, CipherKeyManager.getOrCreateKey())
                BiometricAction.DECRYPT -> {
                    val iv = (repository as SharedPreferencesStore).sharedPreferences.getString("KEY_IV", null)
                        ?: throw IllegalStateException("Нет сохранённого IV для расшифровки")
                    cipher.init(Cipher.DECRYPT_MODE, CipherKeyManager.getOrCreateKey(), IvParameterSpec(com.bumptech.glide.b.N(iv)))
                }
            }
            cipher
        } catch (t: Throwable) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && t is KeyPermanentlyInvalidatedException) {
                clearBiometricData()
                throw BiometricPermanentlyInvalidatedException(t)
            }
            throw t
        }
    }

    /**
     * Runs [cipher] (authorised by the biometric prompt) over [data]. After an encryption the
     * cipher's IV is stored in its Arrays.toString text form for the later decryption; nothing is
     * stored when doFinal fails.
     */
    fun onStart2(cipher: Cipher, forAction: BiometricAction, data: ByteArray): Observable<ByteArray> =
        Observable.fromCallable {
            val result = cipher.doFinal(data)
            if (forAction == BiometricAction.ENCRYPT) {
                (repository as SharedPreferencesStore).sharedPreferences.edit()
                    .putString("KEY_IV", java.util.Arrays.toString(cipher.iv))
                    .apply()
            }
            result
        }
}
