package app.di3

import app.bankinput.BankDataInputRootNode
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
     * The bank data input rib on the payment scope of [messaging]'s AppComponent, talking through
     * the given pair.
     */
    fun createRib(newsConsumer: NewsConsumer, actionsObservable: ActionsObservable): BankDataInputRootNode =
        BankDataInputRootNode(
            (messaging.d as AppComponent).getPaymentScope(),
            newsConsumer,
            actionsObservable,
        )
}
