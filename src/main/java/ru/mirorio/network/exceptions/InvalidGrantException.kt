/*
 * Runtime exception that only wraps a cause; RuntimeException(Throwable) takes its message from
 * cause.toString().
 */
package ru.mirorio.network.exceptions

class InvalidGrantException(cause: Throwable) : RuntimeException(cause)
