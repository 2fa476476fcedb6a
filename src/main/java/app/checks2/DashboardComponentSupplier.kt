/*
 * Creates child rib builders on demand for the check dashboard, each wired to relays owned by
 * RootCheckBuilder. Those relay instances are the same ones RibCheckInteractor subscribes to, so
 * each child's news reaches CheckNewsConsumer.
 */
package app.checks2

import app.bytes.ComponentFactoryProvider
import app.booking.CreateCheckBuilder
import app.melberex.MelbeRexBuilder
import app.dashboard.checks.RibListChecksBuilderFactory
import javax.inject.Provider

// Supplies the child builder selected by index: list (0), viewer (1) or create (any other).
class DashboardComponentSupplier<T>(
    private val componentFactoryProvider: ComponentFactoryProvider,
    private val owner: RootCheckBuilder,
    private val selector: Int,
) : Provider<T> {

    /**
     * The cast to T is unchecked because of erasure. A caller expecting a different builder type
     * fails only where it uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (selector) {
        0 -> {
            RibListChecksBuilderFactory(
                componentFactoryProvider,
                owner.listCheckNewsObservableSource,
                owner.listCheckActionsConsumer
            ) as T
        }
        1 -> {
            MelbeRexBuilder(
                componentFactoryProvider,
                owner.melbeRexNewsObservableSource,
                owner.melbeRexActionsConsumer
            ) as T
        }
        else -> {
            // Only this builder gets no actions relay; it receives nothing from CheckNewsConsumer
            // directly.
            CreateCheckBuilder(
                componentFactoryProvider,
                owner.createCheckNewsObservableSource
            ) as T
        }
    }
}
