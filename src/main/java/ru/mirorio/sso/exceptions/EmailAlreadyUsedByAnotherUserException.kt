/*
 * Unchecked exception for an email held by another user, with a nullable message and cause.
 */
package ru.mirorio.sso.exceptions

class EmailAlreadyUsedByAnotherUserException(
    message: String?,
    cause: Throwable?
) : RuntimeException(message, cause)
