/*
 * Unchecked exception for a rejected email, with a nullable message and cause.
 */
package ru.mirorio.sso.exceptions

class EmailValidationException(
    message: String?,
    cause: Throwable?
) : RuntimeException(message, cause)
