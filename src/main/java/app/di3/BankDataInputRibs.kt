package app.di3

import app.bankinput.BankDataInputRootNode
import app.news.NewsConsumer
import app.observable.ActionsObservable

/**
 * The bank data input rib on the payment scope of [EdoRibBuilder.messaging]'s AppComponent,
 * talking through the given pair.
 */
fun EdoRibBuilder.createRib(newsConsumer: NewsConsumer, actionsObservable: ActionsObservable): BankDataInputRootNode =
    BankDataInputRootNode(
        (messaging.d as AppComponent).getPaymentScope(),
        newsConsumer,
        actionsObservable,
    )
