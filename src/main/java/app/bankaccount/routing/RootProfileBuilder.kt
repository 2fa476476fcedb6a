/*
 * Builds the profile screen's node tree from the ProfilePayload in build params. It creates a back
 * stack starting at the profile route, a BankAccountRoot wired with child RIB builder providers,
 * and a ProfileRootNode that shares that back stack. Several of the relays are handed both to
 * providers and to the profile node, which links the child RIBs to the node that reacts to their
 * news. Both nodes are returned as the children of one ChildNode.
 */
package app.bankaccount.routing

import app.bytes.ComponentFactoryProvider
import app.download.BuildParams
import app.di3.EdoRibBuilder
import app.edo.signing.AddressBuilderProvider
import app.model.ChildNode
import app.navigation.BankDataInputRibProvider
import app.navigation.DashboardChildRibProvider
import app.backstack.Backstack
import app.payload.RibBuilder as ChatHelpers
import app.news.NewsConsumer
import app.rib.nodes.ScreenNode as ComponentNode
import app.relay.ActionsRibNews
import app.observable.ActionsObservable

class RootProfileBuilder(
    private val dashboardComponentFactoryProvider: ComponentFactoryProvider,
    private val rootDashboardChildRibs: EdoRibBuilder,
    private val rootDashboardActionsConsumer: NewsConsumer,
    private val rootProfileNewsConsumer: NewsConsumer,
    private val rootProfileActionsObservable: ActionsObservable,
    private val rootSettingsRibNewsPublishRelay: ActionsRibNews,
    private val rootSettingsRibActionsConsumer: NewsConsumer
) : ChatHelpers() {

    /**
     * These relays are fields created once per builder, so every build call on the same builder
     * shares them.
     */
    private val dashboardNewsRelay: ActionsRibNews = ActionsRibNews.create()
    private val rootRibNewsRelay: ActionsRibNews = ActionsRibNews.create()
    private val profileNewsRelay: ActionsRibNews = ActionsRibNews.create()
    private val profileActionsRelay: ActionsRibNews = ActionsRibNews.create()
    private val settingsActionsRelay: ActionsRibNews = ActionsRibNews.create()

    /**
     * buildParams.payload must be a ProfilePayload, or the cast throws.
     */
    override fun build(buildParams: BuildParams): ComponentNode {
        // генерация начальной конфигурации
        val profilePayload = buildParams.payload as ProfilePayload
        val initialConfiguration = ProfileRoute(profilePayload.profile)
        // создание бэкстека
        val backStack = Backstack(initialConfiguration, buildParams)
        // In the ChildRibSupplier instances, index 0 yields RootBankRequisitesBuilder, index 1
        // yields RootPermissionsBuilder and index 2 yields DashboardBuilder.
        val cBuilder = BankAccountRoot(
            buildParams = buildParams,
            backStack = backStack,
            addressBuilderProvider = AddressBuilderProvider(
                dashboardComponentFactoryProvider,
                dashboardNewsRelay,
                11
            ),
            rootRibBuilderProvider = ChildRibSupplier(
                dashboardComponentFactoryProvider,
                rootDashboardChildRibs,
                rootRibNewsRelay,
                0
            ),
            bankDataInputRibBuilderProvider = BankDataInputRibProvider(
                rootDashboardChildRibs,
                profileActionsRelay,
                settingsActionsRelay,
                1
            ),
            dashboardRibBuilderProvider = DashboardChildRibProvider(
                rootDashboardChildRibs,
                rootSettingsRibNewsPublishRelay,
                3
            ),
            dashboardActionsConsumer = ChildRibSupplier(
                dashboardComponentFactoryProvider,
                rootDashboardChildRibs,
                rootDashboardActionsConsumer,
                1
            ),
            newsConsumer = ChildRibSupplier(
                dashboardComponentFactoryProvider,
                rootDashboardChildRibs,
                profileNewsRelay,
                2
            ),
        )
        // Both nodes work on the same back stack, so routes set by the profile node's consumers
        // change what BankAccountRoot holds. profileActionsRelay goes only to
        // BankDataInputRibProvider.
        val profile = ProfileRootNode(
            buildParams,
            backStack, // передаём backstack в profile node
            rootProfileNewsConsumer,
            rootProfileActionsObservable,
            dashboardNewsRelay,
            rootRibNewsRelay,
            settingsActionsRelay,
            profileNewsRelay,
            rootSettingsRibNewsPublishRelay,
            rootSettingsRibActionsConsumer
        )
        // список RIB'ов
        val ribChildren = listOf(cBuilder, profile)
        // The children keep their order, with BankAccountRoot before the profile node.
        return ChildNode(buildParams, null, ribChildren, "RibRootProfileBuilder", false)
    }
}
