/*
 * Effect carrying the bytes from a successful doFinal, produced by ActorResultMapper code 0.
 */
package biometric.auth

internal class DoFinalSucceeded(
    val result: ByteArray,
) : ProfileEffect()
