/*
 * Loading outcome that failed, holding the Throwable that caused it.
 */
package app.search

class ErrorLoadingResult(val cause: Throwable) : FieldValue()
