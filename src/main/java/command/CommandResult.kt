package command

/**
 * The result of a biometric command (the biometric prompt's news): the bytes it produced
 * ([SuccessResult]), its failure ([ErrorResult]) or the user's cancel ([CancelledResult]).
 */
sealed class CommandResult

/**
 * The user closed the biometric prompt.
 */
object CancelledResult : CommandResult()
