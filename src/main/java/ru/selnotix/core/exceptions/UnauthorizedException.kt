/*
 * Unchecked exception holding a message and a cause; like ForbiddenException, it does not
 * implement Retryable.
 */
package ru.selnotix.core.exceptions

class UnauthorizedException(message: String, cause: Throwable) : RuntimeException(message, cause)
