package app.action

import app.action.CauseFailure as ConfirmationBySmsData

/**
 * Ошибка в виде [Throwable].
 *
 * [cause] - первопричина ошибки.
 */
internal class ErrorCause(val cause: Throwable) : ConfirmationBySmsData()
