/*
 * Verification result whose only data is a token string.
 */
package app.timeout

class TokenResult(val token: String) : VerificationResult()
