/*
 * Signing result that wraps the Throwable behind an error.
 */
package app.signing

class ErrorResult(val cause: Throwable) : SigningResult()
