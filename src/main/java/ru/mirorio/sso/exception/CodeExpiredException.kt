/*
 * Unchecked error for an expired code, carrying message and cause.
 */
package ru.mirorio.sso.exception

class CodeExpiredException(
    message: String?, cause: Throwable?
) : RuntimeException(message, cause)
