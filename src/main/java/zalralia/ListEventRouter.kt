/*
 * Routes events for ZalraLiaInteractor. One instance turns the docs feature's news into
 * ZalraLiaNews for the outer news consumer. Another turns incoming ListEvent actions into feature
 * actions.
 */
package zalralia

import docs.flow.CloseDocsNews as DismissNews
import docs.flow.DocsNews
import docs.flow.OpenUrlNews
import docs.flow.LoadDocsAction
import docs.flow.ShowDocTypeNews
import io.reactivex.functions.Consumer

/**
 * Mode 0 handles the feature's news, any other mode handles the incoming list actions.
 */
internal class ListEventRouter(
    private val parent: ZalraLiaInteractor,
    private val mode: Int,
) : Consumer<Any> {

    override fun accept(any: Any) = when (mode) {
        // The cast throws ClassCastException for anything that is not DocsNews. Dismiss and URL
        // news are dropped here, and only ShowDocTypeNews reaches the outer consumer.
        0 -> when (val news = any as DocsNews) {
            is ShowDocTypeNews ->
                parent.newsConsumer.accept(
                    DocTypeEvent(news.docType)
                )
            is DismissNews -> Unit
            is OpenUrlNews -> Unit
        }
        else -> when (any as ListEvent) {
            is ListLoadEvent -> parent.feature.accept(LoadDocsAction)
        }
    }
}
