/*
 * Effect carrying a token string, from which VerificationReducer derives no follow-up wish.
 */
package app.timeout

class TokenReceivedEffect(val token: String) : CodewordEffect()
