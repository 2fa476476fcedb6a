package pdfviewer

import android.view.View

/**
 * One listener type serves both toolbar buttons; the action code picks the request sent.
 */
internal class ActionClickListener(
    private val owner: PdfViewerRib,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // 0 sends a share request, any other value a close request
        val event = when (action) {
            0 -> ShareRequest()
            else -> CloseRequest()
        }
        owner.events.c(event)
    }
}
