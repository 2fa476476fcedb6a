package command

import command.CommandResult as MessageType

/**
 * A CommandResult carrying the BiometricAction and the bytes it produced.
 */
class SuccessResult(
        val action: BiometricAction,
        val result: ByteArray)
    : MessageType()
