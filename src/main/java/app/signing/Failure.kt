/*
 * Signing result holding the Throwable that caused a failure.
 */
package app.signing

class Failure(val cause: Throwable) : SigningResult()
