/*
 * Result action built from UnknownFailure, keeping its cause.
 */
package app.bankaccount.save

class UnknownFailureAction(val cause: Throwable) : SaveResultAction()
