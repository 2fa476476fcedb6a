/*
 * Supplies, on each get() call, a new child for the bank data input slot. A ribType of 0 builds
 * the bank data input root node in the payment scope; any other value has the shared EdoRibBuilder
 * create a rib. Both paths receive the same news consumer and actions observable.
 */
package app.navigation

import app.bankinput.BankDataInputRootNode
import app.di3.AppComponent
import app.di3.EdoRibBuilder
import app.news.NewsConsumer
import javax.inject.Provider
import app.observable.ActionsObservable
import app.relay.ActionsRibNews

class BankDataInputRibProvider(
    val rootChildRibs: EdoRibBuilder,
    newsConsumer: ActionsRibNews,
    actionsObservable: ActionsRibNews,
    val ribType: Int,
) : Provider<Any> {

    /**
     * Both relays arrive as ActionsRibNews and are stored as NewsConsumer and ActionsObservable,
     * so ActionsRibNews must satisfy both interfaces.
     */
    val newsConsumer: NewsConsumer = newsConsumer
    val actionsObservable: ActionsObservable = actionsObservable

    override fun get(): Any {
        return when (ribType) {
            0 -> {
                // Casting messaging.d to AppComponent throws ClassCastException if the holder
                // carries any other type.
                BankDataInputRootNode(
                    (rootChildRibs.messaging.d as AppComponent).getPaymentScope(),
                    newsConsumer,
                    actionsObservable,
                )
            }

            1 -> {
                rootChildRibs.createRib(
                    newsConsumer,
                    actionsObservable
                )
            }

            else -> {
                rootChildRibs.createRib(
                    newsConsumer,
                    actionsObservable
                )
            }
        }
    }
}
