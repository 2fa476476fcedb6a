/*
 * Builds the bank requisites node: one ChildNode whose plugins are a NavigationRouter and a
 * BankRequisitesInteractor. The five relays are created once per builder and given to both the
 * router's providers and the interactor, so child ribs and interactor consumers meet on the same
 * streams. Each build call makes a new backstack and interactor but reuses these relays.
 */
package app.navigation

import app.bytes.ComponentFactoryProvider
import app.di3.EdoRibBuilder
import app.download.BuildParams
import app.model.ChildNode
import app.backstack.Backstack
import app.payload.RibBuilder as ChatHelpers
import app.model.ChildNode as ComponentNode
import app.news.NewsConsumer
import documents.injection.ScreenComponentSupplier
import app.relay.ActionsRibNews

class RootBankRequisitesBuilder(
    val dashboardComponentFactoryProvider: ComponentFactoryProvider,
    val rootDashboardChildRibs: EdoRibBuilder,
    val rootBankRequisitesNewsConsumer: NewsConsumer,
) : ChatHelpers() {

    /**
     * Each relay is passed to a provider on one side and to the interactor on the other. The
     * interactor's parameter slot decides whether a relay is bound as a news source or used to
     * send actions.
     */
    val mainBankRequisitesNewsObservable: ActionsRibNews = ActionsRibNews.create()
    val mainBankRequisitesActionsConsumer: ActionsRibNews = ActionsRibNews.create()
    val bankDataInputNewsObservable: ActionsRibNews = ActionsRibNews.create()
    val bankDataInputActionsConsumer: ActionsRibNews = ActionsRibNews.create()
    val verificationByCodewordNewsObservable: ActionsRibNews = ActionsRibNews.create()

    override fun build(buildParams: BuildParams): ComponentNode {
        // The backstack starts at Retry, and this one instance goes to both the router and the
        // interactor, so the interactor's pops and setConfiguration calls act on the router's
        // backstack.
        val backstack = Backstack(Retry, buildParams)
        // The two RootChildRibProvider entries use ribType 0 and 1, yielding the loading layout
        // builder and the auth-scope ComponentBuilder respectively.
        return ChildNode(
            buildParams = buildParams,
            viewHost = null,
            plugins = listOf(
                NavigationRouter(
                    buildParams,
                    backstack,
                    ScreenComponentSupplier(
                        dashboardComponentFactoryProvider,
                        mainBankRequisitesNewsObservable,
                        mainBankRequisitesActionsConsumer,
                        2
                    ),
                    BankDataInputRibProvider(
                        rootDashboardChildRibs,
                        bankDataInputNewsObservable,
                        bankDataInputActionsConsumer,
                        0
                    ),
                    RootChildRibProvider(
                        rootDashboardChildRibs,
                        0
                    ),
                    DashboardChildRibProvider(
                        rootDashboardChildRibs,
                        verificationByCodewordNewsObservable,
                        0
                    ),
                    RootChildRibProvider(
                        rootDashboardChildRibs,
                        1
                    )
                ),
                BankRequisitesInteractor(
                    buildParams,
                    backstack,
                    dashboardComponentFactoryProvider,
                    rootBankRequisitesNewsConsumer,
                    mainBankRequisitesNewsObservable,
                    mainBankRequisitesActionsConsumer,
                    bankDataInputNewsObservable,
                    bankDataInputActionsConsumer,
                    verificationByCodewordNewsObservable,
                )
            ),
            name = "RootBankRequisitesBuilder",
            newRootOfChildBackStack = false,
        )
    }

}
