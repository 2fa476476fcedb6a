/*
 * Wish reporting that cipher setup could not start; it carries the cause that the actor logs and
 * turns into CipherFailure.
 */
package biometric.auth

import kotlin.jvm.internal.Intrinsics

internal class SetupFailed(
    cause: RuntimeException,
) : BiometricWish() {

    /**
     * Stored as a Throwable, although the constructor accepts only a RuntimeException.
     */
    val cause: Throwable = cause

    /**
     * Two failures are equal when their causes are; Throwable compares by identity, so different
     * exception objects make the wishes differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetupFailed) return false

        val failed = other as SetupFailed
        if (!Intrinsics.areEqual(this.cause, failed.cause)) return false

        return true
    }

    override fun hashCode(): Int {
        return cause.hashCode()
    }

    override fun toString(): String {
        return "SetupCipherFailed(cause=$cause)"
    }
}
