/*
 * Pairs a cipher with the biometric action it is meant for.
 */
package biometric.auth

import command.BiometricAction
import javax.crypto.Cipher

internal class CipherForAction(
    val cipher: Cipher,
    val forAction: BiometricAction,
) : DecorationContent()
