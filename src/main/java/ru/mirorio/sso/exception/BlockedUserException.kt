/*
 * Unchecked blocked-user error, built with or without an explicit message.
 */
package ru.mirorio.sso.exception

class BlockedUserException : RuntimeException {
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable?) : super(cause)
}
