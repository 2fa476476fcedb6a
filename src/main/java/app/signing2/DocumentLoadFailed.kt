/*
 * Effect for a failed document download; StateReducer clears isDocDownloading on it.
 */
package app.signing2

internal class DocumentLoadFailed(val cause: Throwable) : Effect() {
}
