/*
 * Effect carrying the error from cipher creation, doFinal or setup.
 */
package biometric.auth

internal class CipherFailure(
    val cause: Throwable,
) : ProfileEffect()
