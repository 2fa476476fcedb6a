/*
 * A shared file handler that does nothing, for places that require a callback.
 */
package composables

import app.model3.FileDownload

object NoOpConsumer : (FileDownload) -> Unit {

    override fun invoke(it: FileDownload) = Unit
}
