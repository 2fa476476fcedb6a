/*
 * Unchecked exception with a non-null message and cause plus a nullable TitledError title.
 */
package ru.mirorio.onboarding.repository.exception

import errors2.TitledError

internal class FnsInvalidHashCheckException(
    message: String,
    override val title: String?,
    cause: Throwable,
) : RuntimeException(message, cause), TitledError {
}
