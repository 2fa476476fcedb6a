package codeword

/**
 * News of the codeword step: the codeword saved at the server (codewordnews.CodewordSuccess), the
 * user done with the step (codewordnews.CodewordSaved), or the server's refusal ([ErrorOutcome]).
 */
abstract class SubmitOutcome

/** The server did not take the codeword; the user stays on the step. */
class ErrorOutcome(val throwable: Throwable) : SubmitOutcome()
