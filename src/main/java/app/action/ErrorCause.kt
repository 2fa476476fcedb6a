package app.action

/**
 * Ошибка в виде [Throwable].
 *
 * [cause] - первопричина ошибки.
 */
internal class ErrorCause(val cause: Throwable) : ConfirmationBySmsData()
