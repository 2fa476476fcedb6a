/*
 * Wraps one Throwable in a plain holder, exposed as cause.
 */
package app.pin

class ThrowableHolder(val cause: Throwable)
