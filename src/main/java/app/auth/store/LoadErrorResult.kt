/*
 * Result subtype holding a single Throwable as its cause.
 */
package app.auth.store

class LoadErrorResult(val cause : Throwable) : Result()
