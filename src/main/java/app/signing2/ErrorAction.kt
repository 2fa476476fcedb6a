/*
 * News action carrying a general failure, emitted for GenericError effects.
 */
package app.signing2

internal class ErrorAction(val cause: Throwable) : Action() {
}
