/*
 * Builds the root check node from two plugins: a router plugin driven by a backstack, and
 * RibCheckInteractor. It owns the six news and action relays, which are created once per builder
 * instance. It hands these to the child builder suppliers and to the interactor, so that children
 * and the interactor talk through shared objects. Child builders are created lazily by
 * DashboardComponentSupplier, using selectors 0 to 2 for list, MelbeRex and create. The
 * cancel-dialog relay goes both to the router plugin and to the interactor.
 */
package app.checks2

import androidx.compose.ui.graphics.f_2
import app.bytes.ComponentFactoryProvider
import app.model.ChildNode
import app.di3.EdoRibBuilder
import app.payload.RibBuilder as ChatHelpers
import app.download.BuildParams
import app.backstack.Backstack
import app.news.NewsConsumer
import app.relay.ActionsRibNews as NewsRelay
import app.model.ChildNode as ComponentNode
import app.checks2.WaitingCheckAction as RalreZaConfiguration
import javax.inject.Provider
import loading.LoadingLayoutBuilder

class RootCheckBuilder(
    val dashboardComponentFactoryProvider: ComponentFactoryProvider,
    private val rootDashboardChildRibs: EdoRibBuilder,
    private val ribCheckNewsConsumer: NewsConsumer
) : ChatHelpers() {

    /**
     * Declared as fields, not in build, so every supplier and the interactor built from this
     * builder share these exact instances.
     */
    val listCheckNewsObservableSource: NewsRelay = f_2.o("create(...)")
    val listCheckActionsConsumer: NewsRelay = f_2.o("create(...)")
    val melbeRexNewsObservableSource: NewsRelay = f_2.o("create(...)")
    val melbeRexActionsConsumer: NewsRelay = f_2.o("create(...)")
    val createCheckNewsObservableSource: NewsRelay = f_2.o("create(...)")
    val cancelCheckNewsObservableSource: NewsRelay = f_2.o("create(...)")

    override fun build(buildParams: BuildParams): ComponentNode {
        // The backstack starts on the waiting configuration, which CheckNewsConsumer also pushes
        // while work runs.
        val backstack = Backstack(RalreZaConfiguration, buildParams)
        return ChildNode(
            viewHost = null,
            buildParams = buildParams,
            name = "RibRootCheckBuilder",
            plugins = listOf(
                ChecksRibBuilder(
                    buildParams = buildParams,
                    routingSource = backstack,
                    cancelCheckNewsConsumer = cancelCheckNewsObservableSource,
                    listCheckBuilderProvider = DashboardComponentSupplier(
                        componentFactoryProvider = dashboardComponentFactoryProvider,
                        owner = this,
                        selector = 0
                    ),
                    melbeRexBuilderProvider = DashboardComponentSupplier(
                        componentFactoryProvider = dashboardComponentFactoryProvider,
                        owner = this,
                        selector = 1
                    ),
                    createCheckBuilderProvider = DashboardComponentSupplier(
                        componentFactoryProvider = dashboardComponentFactoryProvider,
                        owner = this,
                        selector = 2
                    ),
                    loadingLayoutBuilderProvider = Provider { LoadingLayoutBuilder() }
                ),
                RibCheckInteractor(
                    buildParams = buildParams,
                    backstack = backstack,
                    dashboardComponentFactoryProvider = dashboardComponentFactoryProvider,
                    ribCheckNewsConsumer = ribCheckNewsConsumer,
                    listCheckNewsObservableSource = listCheckNewsObservableSource,
                    createCheckNewsObservableSource = createCheckNewsObservableSource,
                    melbeRexNewsObservableSource = melbeRexNewsObservableSource,
                    cancelCheckNewsObservableSource = cancelCheckNewsObservableSource,
                    listCheckActionsConsumer = listCheckActionsConsumer,
                    melbeRexActionsConsumer = melbeRexActionsConsumer
                )
            ),
            newRootOfChildBackStack = false
        )
    }
}
