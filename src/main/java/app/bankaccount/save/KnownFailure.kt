/*
 * Save effect carrying an error that the handler classifies as known.
 */
package app.bankaccount.save

internal class KnownFailure(val cause: Throwable) : SaveEffect()
