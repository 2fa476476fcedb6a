/*
 * News action emitted when a DocumentLoadFailed effect reports the download error.
 */
package app.signing2

internal class LoadFailedAction(val cause: Throwable) : Action() {
}
