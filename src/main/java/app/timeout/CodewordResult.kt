/*
 * Verification result whose only data is a codeword string.
 */
package app.timeout

class CodewordResult(val codeword: String) : VerificationResult()
