/*
 * Error state carrying the throwable that CheckNewsConsumer reports to ribCheckNewsConsumer.
 */
package app.checks2

class CheckError(val cause: Throwable) : ErrorState()
