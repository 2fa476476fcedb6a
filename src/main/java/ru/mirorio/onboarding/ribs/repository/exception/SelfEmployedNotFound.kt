/*
 * Unchecked exception whose constructor requires a message and a non-null cause.
 */
package ru.mirorio.onboarding.ribs.repository.exception

class SelfEmployedNotFound(message:String,throwable: Throwable): RuntimeException(message, throwable)
