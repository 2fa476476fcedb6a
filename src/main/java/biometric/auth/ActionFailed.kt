/*
 * Carries the biometric action that failed together with the throwable that caused it.
 */
package biometric.auth

import command.BiometricAction

internal class ActionFailed(
    val action: BiometricAction,
    val cause: Throwable,
) : DecorationContent()
