/*
 * Turns picker results into attachment wishes: each callback gets a URI, asks MediaHelper for its
 * file info, and sends an AttachmentPickedEvent to the view model.
 */
package app.chat3

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResult
import app.chat.PickedFiles as MediaHelper

/**
 * Captures results from different attachment pickers and forwards the
 * chosen attachment to the view model.
 */
class AttachmentResultHandler(
    private val context: Context,
    private val viewModel: ChatViewModel
) {
    /**
     * For a launcher that yields a nullable Uri; a null URI or null file info sends nothing.
     */
    val photoCallback: (Uri?) -> Unit = { uri ->
        if (uri != null) {
            val info = MediaHelper.queryFileInfo(context, uri)
            if (info != null) {
                viewModel.handleWish(AttachmentPickedEvent(info))
            }
        }
    }

    /**
     * The URI is read from the result intent's data; a missing intent, a missing URI or null file
     * info drops the result without a wish.
     */
    val fileCallback: (ActivityResult) -> Unit = { result ->
        result.data?.data?.let { uri ->
            MediaHelper.queryFileInfo(context, uri)?.let { info ->
                viewModel.handleWish(AttachmentPickedEvent(info))
            }
        }
    }
}
