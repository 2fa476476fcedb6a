/*
 * Profile result wrapping a failure cause, sent to the root profile news consumer.
 */
package app.bankaccount.routing

class ErrorOccurred(
    val cause: Throwable
) : ProfileResult()
