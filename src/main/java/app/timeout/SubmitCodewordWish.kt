/*
 * Wish carrying a codeword, which the actor answers with a CodewordSubmittedEffect.
 */
package app.timeout

class SubmitCodewordWish(
    val codeword: String,
) : VerificationWish()
