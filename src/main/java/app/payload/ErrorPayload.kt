/*
 * Payload that only holds the cause of an error.
 */
package app.payload

internal class ErrorPayload(val cause: Throwable) : PayloadBase()
