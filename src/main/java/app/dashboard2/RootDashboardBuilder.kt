package app.dashboard2

import androidx.compose.ui.graphics.f_2
import app.backstack.Backstack
import app.bytes.ComponentFactoryProvider
import app.news.NewsConsumer
import app.documents4.RibProvider
import app.di3.EdoRibBuilder
import documents.injection.ScreenComponentSupplier
import app.model.ChildNode
import app.navigation.BankDataInputRibProvider
import app.navigation.RootChildRibProvider
import app.model.ChildNode as ComponentNode
import app.observable.ActionsObservable
import app.download.BuildParams
import app.payload.RibBuilder
import app.relay.ActionsRibNews
import app.bankaccount.routing.ChildRibSupplier

/**
 * Wires the root dashboard. One router hosts the child screens, and one interactor listens to
 * them, through relays that both sides share.
 */
internal class RootDashboardBuilder(
    private val dashboardComponentFactoryProvider: ComponentFactoryProvider,
    private val rootDashboardRibs: EdoRibBuilder,
    private val dashboardActionsConsumer: NewsConsumer,
    private val dashboardRibActionsObservable: ActionsObservable,
    private val settingsRibNewsPublishRelay: ActionsRibNews,
    private val settingsRibActionsConsumer: NewsConsumer,
) : RibBuilder() {

    /**
     * The relays are properties, so they are set up once per builder and reused by every
     * buildComponent call. Each is handed both to a child provider and to the interactor; a relay
     * passed to only one side would leave its events unheard.
     */
    private val dashboardNewsRelay: ActionsRibNews = f_2.o("create(...)")
    private val dashboardActionsRelay: ActionsRibNews = f_2.o("create(...)")

    private val profileNewsRelay: ActionsRibNews = f_2.o("create(...)")
    private val profileActionsRelay: ActionsRibNews = f_2.o("create(...)")

    private val settingsNewsRelay: ActionsRibNews = f_2.o("create(...)")
    private val settingsActionsRelay: ActionsRibNews = f_2.o("create(...)")

    /**
     * Permissions has only a news relay; its child supplier gets no actions relay.
     */
    private val permissionsNewsRelay: ActionsRibNews = f_2.o("create(...)")

    private val rootNewsRelay: ActionsRibNews = f_2.o("create(...)")
    private val rootActionsRelay: ActionsRibNews = f_2.o("create(...)")

    override fun buildComponent(
        buildParams: BuildParams
    ): ComponentNode {

        // A new backstack is made per build, starting at AllPermissionsConfiguration. The same
        // instance goes to RootRouter and to the interactor, so routes pushed by the interactor
        // are the ones the router shows.
        val routing = Backstack(
            initialRouting = AllPermissionsConfiguration,
            params = buildParams,
        )

        // Router first, interactor second in the children list. Tagged and marked non-host.
        return ChildNode(
            params = buildParams,
            null,
            children = listOf(
                RootRouter(
                    params = buildParams,
                    routingSource = routing,
                    rootDashboardBuilderProvider = ScreenComponentSupplier(
                        dashboardComponentFactory = dashboardComponentFactoryProvider,
                        rootDashboardRibNewsRelay = dashboardNewsRelay,
                        rootDashboardRibActionsRelay = dashboardActionsRelay
                    ),
                    rootProfileBuilderProvider = DashboardInteractorProvider(
                        dashboardComponentFactoryProvider = dashboardComponentFactoryProvider,
                        rootDashboardChildRibs = rootDashboardRibs,
                        dashboardRibActionsConsumer = dashboardActionsConsumer,
                        rootProfileNewsConsumer = profileNewsRelay,
                        rootProfileActionsObservable = profileActionsRelay,
                        rootSettingsRibNewsRelay = settingsRibNewsPublishRelay,
                        rootSettingsRibActionsConsumer = settingsRibActionsConsumer
                    ),
                    edoRibBuilderProvider = BankDataInputRibProvider(
                        rootDashboardRibs = rootDashboardRibs,
                        rootEdoRibNewsRelay = rootNewsRelay,
                        rootEdoRibActionsRelay = rootActionsRelay
                    ),
                    profileContainerRibBuilderProvider = RibProvider(
                        dashboardComponentFactory = dashboardComponentFactoryProvider,
                        rootDashboardRibs = rootDashboardRibs,
                        settingsRibNewsConsumer = settingsNewsRelay,
                        rootProfileActionsConsumer = dashboardActionsConsumer
                    ),
                    settingsRibBuilderProvider = ChildRibSupplier(
                        dashboardComponentFactory = dashboardComponentFactoryProvider,
                        rootDashboardRibs = rootDashboardRibs,
                        consumer = settingsActionsRelay
                    ),
                    permissionsRibBuilderProvider = ChildRibSupplier(
                        dashboardComponentFactory = dashboardComponentFactoryProvider,
                        rootDashboardRibs = rootDashboardRibs,
                        consumer = permissionsNewsRelay
                    ),
                    changesRibBuilderProvider = ChildRibSupplier(
                        dashboardComponentFactory = dashboardComponentFactoryProvider,
                        rootDashboardRibs = rootDashboardRibs,
                        consumer = dashboardActionsConsumer
                    ),
                    loadingLayoutProvider = RootChildRibProvider(
                        rootDashboardRibs = rootDashboardRibs
                    ),
                ),
                RootDashboardInteractor(
                    params = buildParams,
                    backstack = routing,
                    dashboardComponentFactory = dashboardComponentFactoryProvider,
                    ribActionsObservable = dashboardRibActionsObservable,
                    dashboardNewsRelay = dashboardNewsRelay,
                    dashboardActionsRelay = dashboardActionsRelay,
                    profileNewsRelay = profileNewsRelay,
                    profileActionsRelay = profileActionsRelay,
                    settingsNewsRelay = settingsNewsRelay,
                    settingsActionsRelay = settingsActionsRelay,
                    permissionsNewsRelay = permissionsNewsRelay,
                    rootEdoNewsRelay = rootNewsRelay,
                    rootEdoActionsRelay = rootActionsRelay,
                ),
            ),
            tag = "RibRootDashboardBuilder",
            isHostNode = false
        )
    }

}
