/*
 * Captures a modifier, a file, its click handler, leading and trailing icons, and inner content as
 * a composable function object. Invoking the object later draws DownloadContent with exactly those
 * captured values.
 */
package composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import chat.DownloadContent
import app.model3.FileDownload

internal class
ContentWrapper(
    private val modifier: Modifier,
    private val file: FileDownload,
    private val onClick: (FileDownload) -> Unit,
    private val leadingIcon: @Composable () -> Unit,
    private val trailingIcon: @Composable () -> Unit,
    private val inner: @Composable () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() = DownloadContent(
        modifier = modifier,
        file = file,
        onClick = onClick,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        inner = inner
    )
}
