/*
 * Wish carrying an initialised cipher, which the actor passes with the state's bytes to the
 * service's onStart2.
 */
package biometric.auth

import javax.crypto.Cipher
import kotlin.jvm.internal.Intrinsics

internal class CipherSetUp(
    val cipher: Cipher,
) : BiometricWish() {

    /**
     * Equality and the hash both depend on the cipher alone, compared through the cipher's own
     * equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CipherSetUp) return false

        val setUp = other as CipherSetUp
        if (!Intrinsics.areEqual(this.cipher, setUp.cipher)) return false

        return true
    }

    override fun hashCode(): Int {
        return cipher.hashCode()
    }

    override fun toString(): String {
        return "CipherSetuped(cipher=$cipher)"
    }
}
