/*
 * Unchecked exception holding a message and a cause; unlike the business exceptions, it does not
 * implement Retryable.
 */
package ru.selnotix.core.exceptions

class ForbiddenException(message: String, cause: Throwable) : RuntimeException(message, cause)
