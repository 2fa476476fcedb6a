package app.navigation

import app.di3.EdoRibBuilder
import app.news.NewsConsumer
import javax.inject.Provider
import app.observable.ActionsObservable
import app.relay.ActionsRibNews

/**
 * Supplies one child rib per ribType. RootBankRequisitesBuilder passes 0, so the router gets the
 * payment-scoped BankDataInputRootNode.
 */
class BankDataInputRibProvider(
    val rootChildRibs: EdoRibBuilder,
    newsConsumer: ActionsRibNews,
    actionsObservable: ActionsRibNews,
    val ribType: Int,
) : Provider<Any> {

    val newsConsumer: NewsConsumer = newsConsumer
    val actionsObservable: ActionsObservable = actionsObservable

    /**
     * Every ribType other than 0 goes to createRib with the same consumer and observable pair.
     */
    override fun get(): Any {
        return when (ribType) {
            // app.bankinput.BankDataInputRootNode (job 24) is not in the build yet; nor is
            // app.di3.createRib, which builds it for the other types.
            0 -> notBuiltYet("app.bankinput.BankDataInputRootNode")

            1 -> notBuiltYet("app.di3.createRib (app.bankinput.BankDataInputRootNode)")

            else -> notBuiltYet("app.di3.createRib (app.bankinput.BankDataInputRootNode)")
        }
    }

    /** A rib that is not in the build yet (leave-out.txt): its route fails, naming it. */
    private fun notBuiltYet(rib: String): Nothing =
        throw IllegalStateException("$rib is left out of the build (leave-out.txt)")
}
