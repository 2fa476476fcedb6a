/*
 * Unchecked exception whose constructor requires both a message and a non-null cause.
 */
package ru.mirorio.onboarding.ribs.repository.exception

class DocNotFoundException(message:String,throwable: Throwable): RuntimeException(message, throwable)
