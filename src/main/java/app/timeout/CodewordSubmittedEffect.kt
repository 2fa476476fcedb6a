/*
 * Effect the actor emits for a SubmitCodewordWish, carrying the same codeword.
 */
package app.timeout

class CodewordSubmittedEffect(val codeword: String) : CodewordEffect()
