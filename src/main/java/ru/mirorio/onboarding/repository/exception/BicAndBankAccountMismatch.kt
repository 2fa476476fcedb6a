/*
 * Runtime exception that passes an optional message and cause to RuntimeException.
 */
package ru.mirorio.onboarding.repository.exception

internal class BicAndBankAccountMismatch(
    message: String?,
    cause: Throwable?,
) : RuntimeException(message, cause)
