/*
 * Effect carrying a throwable, which VerificationReducer turns into a TimeoutWish for codeword
 * timeout errors.
 */
package app.timeout

class ErrorEffect(val cause: Throwable) : CodewordEffect()
