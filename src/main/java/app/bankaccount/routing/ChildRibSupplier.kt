/*
 * Creates one of several root RIB builders on demand. The builder class is picked by the index
 * fixed at construction, and each one gets the same component factory provider, child RIB builder
 * and news consumer. Every call to get builds a new instance.
 */
package app.bankaccount.routing

import app.bytes.ComponentFactoryProvider
import app.checks2.RootCheckBuilder
import app.di3.EdoRibBuilder
import app.navigation.RootBankRequisitesBuilder
import javax.inject.Provider
import app.news.NewsConsumer

/**
 * RootProfileBuilder creates three of these, with index 0, 1 and 2, each with a different news
 * consumer.
 */
class ChildRibSupplier<R : Any>(
    private val componentFactoryProvider: ComponentFactoryProvider,
    private val childRibs: EdoRibBuilder,
    private val newsConsumer: NewsConsumer,
    private val index: Int
): Provider<R> {
    /**
     * The cast to R is unchecked, so if R does not match the builder chosen by index, the error
     * appears only where the caller uses the result as its concrete type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): R = when (index) {
        0 -> RootBankRequisitesBuilder(componentFactoryProvider, childRibs, newsConsumer) as R
        // Index 1, index 5 and any value outside 0 to 5 all yield a RootPermissionsBuilder.
        1 -> app.permissions.RootPermissionsBuilder(componentFactoryProvider, childRibs, newsConsumer) as R
        2 -> app.model4.DashboardBuilder(componentFactoryProvider, childRibs, newsConsumer) as R
        3 -> RootCheckBuilder(componentFactoryProvider, childRibs, newsConsumer) as R
        4 -> app.notifications3.RootNotificationsBuilder(componentFactoryProvider, childRibs, newsConsumer) as R
        5 -> app.permissions.RootPermissionsBuilder(componentFactoryProvider, childRibs, newsConsumer) as R
        else -> app.permissions.RootPermissionsBuilder(componentFactoryProvider, childRibs, newsConsumer) as R
    }
}
