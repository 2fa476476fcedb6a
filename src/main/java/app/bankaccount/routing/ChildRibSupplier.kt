package app.bankaccount.routing

import app.bytes.ComponentFactoryProvider
import app.checks2.RootCheckBuilder
import app.di3.EdoRibBuilder
import app.model4.DashboardBuilder
import app.navigation.RootBankRequisitesBuilder
import app.notifications3.RootNotificationsBuilder
import app.permissions.RootPermissionsBuilder
import javax.inject.Provider
import app.news.NewsConsumer

/**
 * Makes a new builder, picked by index, on every get() call.
 */
class ChildRibSupplier<out R : Any>(
    private val componentFactoryProvider: ComponentFactoryProvider,
    private val childRibs: EdoRibBuilder,
    private val newsConsumer: NewsConsumer,
    private val index: Int
): Provider<R> {
    /**
     * R is erased, so this cast is not checked here; a wrong R fails later, where the caller uses
     * the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): R = when (index) {
        0 -> RootBankRequisitesBuilder(componentFactoryProvider, childRibs, newsConsumer) as R
        1 -> RootPermissionsBuilder(componentFactoryProvider, childRibs, newsConsumer) as R
        2 -> DashboardBuilder(componentFactoryProvider, childRibs, newsConsumer) as R
        3 -> RootCheckBuilder(componentFactoryProvider, childRibs, newsConsumer) as R
        4 -> RootNotificationsBuilder(componentFactoryProvider, childRibs, newsConsumer) as R
        // Index 5 and any unlisted index build the same type as index 1.
        5 -> RootPermissionsBuilder(componentFactoryProvider, childRibs, newsConsumer) as R
        else -> RootPermissionsBuilder(componentFactoryProvider, childRibs, newsConsumer) as R
    }
}
