/*
 * Unchecked exception carrying an optional message and an optional cause.
 */
package ru.mirorio.onboarding.repository.exception

internal class BadSelfEmployedStatus(
    message: String?,
    cause: Throwable?,
) : RuntimeException(message, cause)
