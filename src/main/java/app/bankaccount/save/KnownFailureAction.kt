/*
 * Result action that ActionFromEffect builds from KnownFailure, keeping its cause.
 */
package app.bankaccount.save

class KnownFailureAction(val cause: Throwable) : SaveResultAction()
