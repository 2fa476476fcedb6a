package app.action

import app.action.CauseFailure as ConfirmationBySmsData

/**
 * Ошибка в виде [Throwable], отличная от [ErrorCause].
 *
 * [cause] - первопричина ошибки.
 */
internal class ErrorCauseAlt(val cause: Throwable) : ConfirmationBySmsData()
