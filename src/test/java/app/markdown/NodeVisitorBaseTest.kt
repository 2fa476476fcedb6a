/*
 * Checks that NodeVisitorBase, installed as Markwon's block handler from a plugin's
 * configureVisitor, ends consecutive blocks with a single newline instead of a blank line. The
 * same two-paragraph source is rendered by a bare Markwon and by one carrying the handler, and the
 * two outputs are compared.
 */
package app.markdown

import android.app.Application
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonVisitor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app's block handler on the served Markwon: blocks end without the blank line Markwon adds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NodeVisitorBaseTest {

    /**
     * Each call builds a fresh Markwon on the Robolectric application, so the bare and the handled
     * renderings share no configuration.
     */
    private fun markwon(vararg plugins: AbstractMarkwonPlugin): Markwon =
        Markwon.builder(RuntimeEnvironment.getApplication()).usePlugins(plugins.toList()).build()

    @Test
    fun `paragraphs are separated by one line break instead of a blank line`() {
        val plain = markwon().toMarkdown("first\n\nsecond").toString()
        val handled = markwon(object : AbstractMarkwonPlugin() {
            override fun configureVisitor(builder: MarkwonVisitor.Builder) {
                builder.blockHandler(NodeVisitorBase())
            }
        }).toMarkdown("first\n\nsecond").toString()

        // Pinning the default output first shows that the single newline in the second assertion
        // comes from the handler alone.
        assertEquals("first\n\nsecond", plain)
        assertEquals("first\nsecond", handled)
    }
}
