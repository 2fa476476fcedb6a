/*
 * Unchecked exception for a wrong password, with a nullable message and cause.
 */
package ru.mirorio.sso.exceptions

class InvalidPasswordException(
    message: String?,
    cause: Throwable?
) : RuntimeException(message, cause)
