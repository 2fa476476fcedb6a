package app.markdown

import android.widget.TextView
import io.noties.markwon.Markwon

/**
 * Models an update on a `TextView`.
 */
internal class TextViewUpdate(
    private val renderer: Markwon,
    private val text: String,
    private val selectable: Boolean,
    private val onPosted: ((Int) -> Unit)?,
    private val maxLines: Int,
) : (TextView) -> Unit {
    /**
     * Invoke the update on the passed in text view.
     */
    override fun invoke(view: TextView) {
        renderer.setMarkdown(view, text)
        if (selectable)
            view.movementMethod = null
        // Posting runs the callback on a later main-thread turn, after the text has been set.
        onPosted?.let { onPosted -> view.post { onPosted(view.lineCount) } }
        // maxLines is applied after the text has been rendered into the view.
        view.maxLines = maxLines
    }
}
