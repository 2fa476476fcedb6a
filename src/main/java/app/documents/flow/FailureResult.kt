/*
 * Result carrying the throwable from a failed load, built from a LoadFailed effect.
 */
package app.documents.flow

class FailureResult(val cause: Throwable) : DocumentsResultType() {

}
