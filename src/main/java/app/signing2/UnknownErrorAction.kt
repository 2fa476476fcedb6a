/*
 * News action for signing-code errors that are neither blocked nor timed out.
 */
package app.signing2

internal class UnknownErrorAction(val cause: Throwable) : Action() {
}
