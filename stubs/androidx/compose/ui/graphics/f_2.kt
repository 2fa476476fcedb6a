// Stand-in for the shrinker's shared helpers that the first commit names androidx.compose.ui.graphics.f_2
// (no Compose class has that name): relay creation and string building, handed on to the app's relay
// (app.relay.ActionsRibNews, an RxRelay 2 relay of any value) and StringBuilder.
package androidx.compose.ui.graphics

import app.relay.ActionsRibNews

object f_2 {

    /**
     * A new relay ([ActionsRibNews], the untyped PublishRelay the callers hold); [expression] names the call
     * whose result may not be null ("create(...)").
     */
    @JvmStatic
    fun o(expression: String): ActionsRibNews = checkNotNull(ActionsRibNews.create()) { expression }

    /**
     * [text] built in a builder of the given [capacity]; [expression] names the call whose result may not be
     * null ("toString(...)").
     */
    @JvmStatic
    fun j(capacity: Int, text: String, expression: String): String =
        checkNotNull(StringBuilder(capacity).append(text).toString()) { expression }

    /**
     * Appends the four parts to [builder] in order.
     */
    @JvmStatic
    fun s(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
        builder.append(first).append(second).append(third).append(fourth)
    }
}
