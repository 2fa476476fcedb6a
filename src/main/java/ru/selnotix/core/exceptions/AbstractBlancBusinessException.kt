/*
 * Base for unchecked business exceptions that need a message and a cause and implement Retryable.
 */
package ru.selnotix.core.exceptions

import errors.chain.Retryable

abstract class AbstractBlancBusinessException(
    message: String,
    cause: Throwable
) : RuntimeException(message, cause), Retryable
