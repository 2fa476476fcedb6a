package app.docs

import android.net.Uri
import app.provider.ActivityProvider
import docs.flow.CloseDocsNews
import docs.flow.DocsNews
import docs.flow.OpenUrlNews
import docs.flow.ShowDocTypeNews
import io.reactivex.functions.Consumer

/**
 * What the documents list's view does with its feature's news (the first commit's
 * app.presentation.EventDispatcher kind 26, a grab-bag that stays out): a link opens in the
 * browser's custom tab; a certificate picked and the close are the parent's to act on.
 */
class DocsNewsHandler(private val view: DocsListView) : Consumer<Any> {

    override fun accept(value: Any) {
        when (val news = value as DocsNews) {
            is OpenUrlNews -> {
                val context = ActivityProvider.contextOf(view)
                val uri = Uri.parse(news.docUrl)
                view.customTabsIntent.launchUrl(context, uri)
            }
            is ShowDocTypeNews, is CloseDocsNews -> Unit
        }
    }
}
