package app.state7

/** Кодовое слово. */

class CodewordState(val codeword: String) : CodewordStateBase()
