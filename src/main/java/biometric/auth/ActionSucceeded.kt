/*
 * Pairs a completed biometric action with the result bytes it produced.
 */
package biometric.auth

import command.BiometricAction

internal class ActionSucceeded(
    val action: BiometricAction,
    val result: ByteArray,
) : DecorationContent()
