/*
 * Verification result whose only data is a throwable cause.
 */
package app.timeout

class ErrorResult(val cause: Throwable) : VerificationResult()
