/*
 * Draws one of three vector icons chosen by an integer code. Code 0 shows the file icon, 1 the
 * download icon, and any other code the retry icon.
 */
package composables

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import ru.selnotix.sol.R

internal class
ChatAttachmentIcons(
    private val onGetIcon: Int
) {

    @Composable
    operator fun invoke() = when (onGetIcon) {
        // The codes are compared against the companion instances' codes, so RetryIcon (2) reaches
        // the else branch.
        FileIcon.onGetIcon -> Image(ImageVector.vectorResource(R.drawable.file), "File")
        DownloadIcon.onGetIcon -> Image(ImageVector.vectorResource(R.drawable.download), "Download")
        else -> Image(ImageVector.vectorResource(R.drawable.ic_file_retry), "retry")
    }

    companion object {

        val FileIcon = ChatAttachmentIcons(0)

        val DownloadIcon = ChatAttachmentIcons(1)

        val RetryIcon = ChatAttachmentIcons(2)
    }
}
