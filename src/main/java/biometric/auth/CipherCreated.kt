/*
 * Effect carrying a newly created cipher, produced by ActorResultMapper code 2.
 */
package biometric.auth

import javax.crypto.Cipher

internal class CipherCreated(
    val cipher: Cipher,
) : ProfileEffect()
