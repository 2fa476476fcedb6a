/*
 * Renders markdown in Compose by hosting an Android text view styled through Markwon. The Markwon
 * client is either supplied by the caller or built with the soft-break plugin and the app's two
 * markdown plugins, and it is remembered for the composition. The view factory is rebuilt only
 * when styling inputs change, while the update step receives the client and the current markdown.
 */
package app.markdown

import android.content.Context
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.viewinterop.AndroidView
import ru.selnotix.design.ViewUtils.dpToPx
import io.noties.markwon.Markwon
import io.noties.markwon.SoftBreakAddsNewLinePlugin

object MarkdownViews  {
    /**
     * Converted to pixels once, when the object is first used.
     */
    val contentPaddingHorizontal = dpToPx( 16).toInt() // px
    val contentPaddingVertical = dpToPx( 16).toInt() // px
    private val paragraphSpace = dpToPx( 12).toInt()   // px
    /**
     * Heading size multipliers for levels one to six, passed to Markwon's theme by
     * MarkdownPlugin2.
     */
    val headingScales = floatArrayOf(
        2.0f,
        1.5f,
        1.17f,
        1.0f,
        0.83f,
        0.67f
    )
    @Composable
    fun MarkwonText(
        markdown: String,
        modifier: Modifier = Modifier,
        color: Color = Color.Unspecified,
        fontSize: TextUnit = TextUnit.Unspecified,
        textAlign: TextAlign? = null,
        maxLines: Int = Int.MAX_VALUE,
        fontResId: Int? = null,
        style: TextStyle = LocalTextStyle.current,
        viewId: Int? = null,
        selectable: Boolean = false,
        onLink: ((Int) -> (Unit))? = null,
        clientFactory: ((Context) -> Markwon)? = null,
        onLongClick: (() -> Unit)? = null,
    ) {
        // The inherited content color with the ambient alpha applied, handed to the view factory
        // alongside the explicit color.
        val contentColor = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)

        val context = LocalContext.current
        // Remembered without keys, so the client and the color baked into MarkdownPlugin2 stay
        // fixed after the first composition, even if color or clientFactory later change.
        val client = remember {
            clientFactory?.invoke(context) ?: Markwon.builder(context)
                .usePlugin(SoftBreakAddsNewLinePlugin.create())
                .usePlugin(MarkdownPlugin(0))
                .usePlugin(MarkdownPlugin2(color.toArgb(), context))
                .build()
        }


        AndroidView( factory =
        remember(color, contentColor, fontSize, textAlign, maxLines, fontResId, style, viewId, onLongClick) {
            TextViewFactory(color, contentColor, fontSize, textAlign, maxLines, fontResId, style, viewId, onLongClick)
        },
        update = TextViewUpdate(client, markdown, selectable, onLink, maxLines)
        )
    }
}
