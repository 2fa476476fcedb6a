/*
 * Data-class callback wrapping a throwable, so equality compares the cause.
 */
package app.callbacks

import app.common.BaseCallback

data class IsIncorrectByThrowable(
    val cause: Throwable,
) : BaseCallback()
