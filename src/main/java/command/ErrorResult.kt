package command

import command.CommandResult as MessageType

/**
 * A CommandResult carrying the Throwable that a command ended with.
 */
class ErrorResult(
        action: BiometricAction,
        val cause: Throwable)
    : MessageType()
