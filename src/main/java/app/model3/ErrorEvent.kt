/*
 * A FileDownload event that carries a Throwable as its error.
 */
package app.model3

class ErrorEvent(
    val error: Throwable
) : FileDownload()
