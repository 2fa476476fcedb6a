/*
 * Effect carrying a throwable, which VerificationReducer maps to no follow-up wish.
 */
package app.timeout

class FailureEffect(val cause: Throwable) : CodewordEffect()
