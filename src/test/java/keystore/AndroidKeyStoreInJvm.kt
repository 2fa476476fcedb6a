package keystore

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Test helper: an "AndroidKeyStore" key store for the JVM, which has none (a device always does), kept in
 * memory as a PKCS12 store; [install] registers it once. The app's code that only reads or deletes its keys
 * (BiometricAuthService.hasBiometricKey, clearBiometricData) then runs as on a device without a key, and its
 * KeyGenerator makes the biometric key as a device's does. A test
 * that installs it calls [uninstall] after, so that later tests meet the JVM as it was.
 */
object AndroidKeyStoreInJvm {

    fun install() {
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(KeyStoreProvider())
    }

    /** The spec that the last key was made by, as the app asked for it. */
    var madeBy: KeyGenParameterSpec? = null

    /** Takes the key store away again, with the keys put in it. */
    fun uninstall() {
        Security.removeProvider("AndroidKeyStore")
        madeBy = null
        store.aliases().toList().forEach { store.deleteEntry(it) }
    }

    private class KeyStoreProvider : Provider("AndroidKeyStore", "1.0", "The JVM's stand-in for Android's key store") {
        init {
            put("KeyStore.AndroidKeyStore", InMemoryKeyStore::class.java.name)
            put("KeyGenerator.AES", AesKeyGenerator::class.java.name)
        }
    }

    /** One store for the JVM, as a device has one. */
    private val store: KeyStore = KeyStore.getInstance("PKCS12").apply { load(null, null) }

    class InMemoryKeyStore : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = store.getKey(alias, password)
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = store.getCertificateChain(alias)
        override fun engineGetCertificate(alias: String): Certificate? = store.getCertificate(alias)
        override fun engineGetCreationDate(alias: String): Date? = store.getCreationDate(alias)
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) =
            store.setKeyEntry(alias, key, password, chain?.let { arrayOf(*it) })
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            store.setKeyEntry(alias, key, chain?.let { arrayOf(*it) })
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = store.setCertificateEntry(alias, cert)
        override fun engineDeleteEntry(alias: String) = store.deleteEntry(alias)
        override fun engineAliases(): Enumeration<String> = store.aliases()
        override fun engineContainsAlias(alias: String): Boolean = store.containsAlias(alias)
        override fun engineSize(): Int = store.size()
        override fun engineIsKeyEntry(alias: String): Boolean = store.isKeyEntry(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = store.isCertificateEntry(alias)
        override fun engineGetCertificateAlias(cert: Certificate): String? = store.getCertificateAlias(cert)
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    /** Makes the AES key that a KeyGenParameterSpec asks for and keeps it under the spec's alias, as a device does. */
    class AesKeyGenerator : KeyGeneratorSpi() {
        private var alias: String? = null
        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(keysize: Int, random: SecureRandom?) = Unit
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            madeBy = params as KeyGenParameterSpec
            alias = params.keystoreAlias
        }
        override fun engineGenerateKey(): SecretKey = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
            .also { key -> alias?.let { store.setKeyEntry(it, key, null, null) } }
    }
}
