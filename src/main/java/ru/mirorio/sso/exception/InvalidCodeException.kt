/*
 * Unchecked error for an invalid code, carrying message and cause.
 */
package ru.mirorio.sso.exception

class InvalidCodeException(
    message: String?, cause: Throwable?
) : RuntimeException(message, cause) {

}
