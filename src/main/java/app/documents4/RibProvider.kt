/*
 * Builds, on every get, one of three root builders from four captured values whose meaning depends
 * on caseIndex. Index 0 gives RootSigningBuilder, 1 gives RootDashboardBuilder, and any other
 * value gives RootTaxesRibBuilder. Each branch casts the values to the types it needs, so a wrong
 * combination throws ClassCastException when get is called, not at construction. RootEdoBuilder
 * uses index 0, passing its factory provider, child ribs, news consumer and fallback relay.
 */
package app.documents4

import io.reactivex.functions.Consumer
import app.bytes.ComponentFactoryProvider
import app.di3.AppComponent
import app.di3.EdoRibBuilder as RootChildRibs
import app.news.NewsConsumer
import app.observable.ActionsObservable
import app.bytes.ComponentFactoryProvider as RootComponentFactoryProvider
import app.di3.EdoRibBuilder as RootDashboardChildRibs
import app.relay.ActionsRibNews
import javax.inject.Provider
import io.reactivex.Observable

// caseIndex selects which child builder is created from the captured values.
class RibProvider(
    val first: Any,
    val second: Any,
    val third: Consumer<Any>,
    fourth: Consumer<Any>,
    val caseIndex: Int
) : Provider<Any> {

    /**
     * Kept as Any so each branch can cast it differently: ActionsObservable at index 0,
     * ActionsRibNews at index 1 and NewsConsumer otherwise.
     */
    val fourth: Any = fourth

    override fun get(): Any {
        // Any caseIndex other than 0 or 1 builds the taxes root.
        when (caseIndex) {
            0 -> {
                val edoComponentFactoryProvider = first as ComponentFactoryProvider
                val rootEdoChildRibs = second as RootChildRibs
                @Suppress("UNCHECKED_CAST")
                val rootSigningConfirmationActionsObservable = fourth as ActionsObservable
                // third must be a NewsConsumer here even though it is declared as a plain
                // Consumer.
                return app.edo.signing.RootSigningBuilder(
                    edoComponentFactoryProvider,
                    rootEdoChildRibs,
                    third as NewsConsumer,
                    rootSigningConfirmationActionsObservable
                )
            }
            1 -> {
                val rootChildRibs = first as RootChildRibs
                @Suppress("UNCHECKED_CAST")
                val dashboardActionsRelay = second as ActionsRibNews
                @Suppress("UNCHECKED_CAST")
                val settingsNewsRelay = third as ActionsRibNews
                @Suppress("UNCHECKED_CAST")
                val settingsActionsRelay = fourth as ActionsRibNews
                // The profile scope and the child ribs both come from this one messaging holder;
                // its d value must be an AppComponent.
                val holder = rootChildRibs.messaging
                // dashboardActionsRelay fills two separate constructor arguments, and
                // settingsActionsRelay goes both into the child ribs and directly to the builder.
                return app.dashboard2.RootDashboardBuilder(
                    (holder.d as AppComponent).getProfileScope(),
                    RootDashboardChildRibs(holder, settingsActionsRelay, dashboardActionsRelay),
                    dashboardActionsRelay,
                    dashboardActionsRelay,
                    settingsNewsRelay,
                    settingsActionsRelay
                )
            }
            else -> {
                val dashboardComponentFactoryProvider = first as ComponentFactoryProvider
                val rootDashboardChildRibs = second as RootDashboardChildRibs
                @Suppress("UNCHECKED_CAST")
                val dashboardRibActionsConsumer = fourth as NewsConsumer
                return taxes.RootTaxesRibBuilder(
                    dashboardComponentFactoryProvider,
                    rootDashboardChildRibs,
                    third as NewsConsumer,
                    dashboardRibActionsConsumer
                )
            }
        }
    }
}
