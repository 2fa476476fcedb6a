package ribs.verification

/**
 * What the user does on the codeword verification screen: types the codeword ([CodewordTyped]),
 * sends it ([CodewordSent]), or says the codeword is forgotten ([CodewordForgotten]).
 */
sealed class CodewordViewEvent

class CodewordTyped(val codeword: String) : CodewordViewEvent()

object CodewordSent : CodewordViewEvent()

object CodewordForgotten : CodewordViewEvent()
