package codewordnews

import codeword.SubmitOutcome

/** The server saved [codeword] with its [hint]: the screen shows them once more. */
class CodewordSuccess(val codeword: String, val hint: String) : SubmitOutcome()

/** The user has seen the saved codeword: the step is done. */
object CodewordSaved : SubmitOutcome()
