/*
 * Wraps a failed save, load or refresh; it clears isLoading and publishes Failure.
 */
package app.documents6

internal class ErrorEffect(val cause: Throwable) : Effect()
