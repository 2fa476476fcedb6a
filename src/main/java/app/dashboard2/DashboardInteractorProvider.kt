/*
 * Supplies RootProfileBuilder instances on demand, forwarding the seven dependencies it was
 * constructed with under the builder's own parameter names.
 */
package app.dashboard2

import app.bytes.ComponentFactoryProvider
import app.news.NewsConsumer
import app.di3.EdoRibBuilder
import javax.inject.Provider
import app.observable.ActionsObservable
import app.relay.ActionsRibNews
import app.bankaccount.routing.RootProfileBuilder

/**
 * RootDashboardBuilder hands this to RootRouter next to other Providers, and no profile builder
 * exists until get is called.
 */
internal class DashboardInteractorProvider(
    private val dashboardComponentFactoryProvider: ComponentFactoryProvider,
    private val rootDashboardChildRibs: EdoRibBuilder,
    private val dashboardRibActionsConsumer: NewsConsumer,
    private val rootProfileNewsConsumer: NewsConsumer,
    private val rootProfileActionsObservable: ActionsObservable,
    private val rootSettingsRibNewsRelay: ActionsRibNews,
    private val rootSettingsRibActionsConsumer: NewsConsumer,
) : Provider<RootProfileBuilder> {
    /**
     * Each get builds a new RootProfileBuilder, but the relays and consumers passed in are the
     * same objects every time, so builders from repeated calls share them.
     */
    override fun get(): RootProfileBuilder {
        return RootProfileBuilder(
            dashboardComponentFactoryProvider = dashboardComponentFactoryProvider,
            rootDashboardChildRibs = rootDashboardChildRibs,
            rootDashboardActionsConsumer = dashboardRibActionsConsumer,
            rootProfileNewsConsumer = rootProfileNewsConsumer,
            rootProfileActionsObservable = rootProfileActionsObservable,
            rootSettingsRibNewsPublishRelay = rootSettingsRibNewsRelay,
            rootSettingsRibActionsConsumer = rootSettingsRibActionsConsumer,
        )
    }

}
