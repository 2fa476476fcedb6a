package app.di3

import app.documents4.RootEdoBuilder
import app.news.NewsConsumer
import app.observable.ActionsObservable
import com.google.firebase.messaging.u_2
import app.relay.ActionsRibNews

/**
 * What the root dashboard's child ribs are built from: the root component holder messaging (its d
 * is the AppComponent) and the dashboard's two relays, actionsObservable for the settings actions
 * and newsConsumer for the news the children send to the dashboard.
 */
class EdoRibBuilder(
    val messaging: u_2,
    val actionsObservable: ActionsRibNews,
    val newsConsumer: ActionsRibNews,
) {
    /**
     * The EDO root (the document archive, and a document's signing over it) on the session's
     * document flow component, talking through the given pair.
     */
    fun createRib(newsConsumer: NewsConsumer, actionsObservable: ActionsObservable): RootEdoBuilder =
        RootEdoBuilder((messaging.d as AppComponent).scopedInstances.value, this, newsConsumer, actionsObservable)
}
