/*
 * Save effect for any error outside the handler's five known exception types.
 */
package app.bankaccount.save

internal class UnknownFailure(val cause: Throwable) : SaveEffect()
