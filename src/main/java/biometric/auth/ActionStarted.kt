/*
 * Signals, as decoration content, that the given biometric action has started.
 */
package biometric.auth

import command.BiometricAction

internal class ActionStarted(
    val action: BiometricAction,
) : DecorationContent()
