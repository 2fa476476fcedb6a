/*
 * Effect for failures that get no specific handling; State stays unchanged.
 */
package app.signing2

internal class GenericError(val cause: Throwable) : Effect() {
}
