/*
 * Binds a file to a file handler, giving a no-argument callback that passes it on.
 */
package composables

import app.model3.FileDownload

internal class
InvokeWithArg(
    private val onInvoke: (FileDownload) -> Unit,
    private val data: FileDownload,
    private val argument: Int
) : () -> Unit {

    override fun invoke() = onInvoke(data)
}
