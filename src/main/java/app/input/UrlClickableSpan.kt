/*
 * Clickable span that passes the wrapped URLSpan's url to a callback; with a null callback, taps
 * do nothing.
 */
package app.input

import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

class UrlClickableSpan(
    private val onUrlClick: ((String) -> Unit)?,
    private val span: URLSpan
) : ClickableSpan() {
    override fun onClick(widget: View) {
        onUrlClick?.invoke(span.url)
    }
}
