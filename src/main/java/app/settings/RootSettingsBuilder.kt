package app.settings

import androidx.camera.core.processing.g_2
import androidx.compose.ui.graphics.f_2
import app.bytes.ComponentFactoryProvider
import app.bytes.ComponentFactoryProvider as DashboardComponentFactoryProvider
import app.di3.EdoRibBuilder
import app.download.BuildParams
import app.model.ChildNode
import app.navigation.DashboardChildRibProvider
import app.navigation.RootChildRibProvider
import app.payload.ProfileConsentPayload
import app.payload.RibBuilder
import app.backstack.Backstack
import documents.injection.NewsConsumerSupplier
import documents.injection.ScreenComponentSupplier
import app.news.NewsConsumer
import app.model.ChildNode as ComponentNode
import app.observable.ActionsObservable
import state.SharedState

class RootSettingsBuilder(
    dashboardComponentFactoryProvider: DashboardComponentFactoryProvider,
    private val rootDashboardChildRibs: EdoRibBuilder,
    private val settingsNewsConsumer: NewsConsumer,
    private val settingsActionsObservable: ActionsObservable,
    private val dashboardActionsConsumer: NewsConsumer
) : RibBuilder() {

    /**
     * The same provider object goes to ScreenComponentSupplier, g_2 and SettingsRootRouter.
     */
    private val dashboardComponentFactory: ComponentFactoryProvider =
        dashboardComponentFactoryProvider

    /**
     * Relays are created once per builder, not per build, so every node this builder returns
     * shares them.
     */
    private val dashboardRelay = f_2.o("create(...)")
    private val settingsRelay = f_2.o("create(...)")

    private val childRelay = f_2.o("create(...)")
    private val notificationRelay = f_2.o("create(...)")
    private val navigationRelay = f_2.o("create(...)")
    private val loadingRelay = f_2.o("create(...)")
    private val errorRelay = f_2.o("create(...)")
    private val stateRelay = f_2.o("create(...)")

    /**
     * This state is also shared across all build calls.
     */
    private val disposables = SharedState()

    /**
     * Each call creates a fresh backstack and fresh routers but reuses the builder's relays and
     * disposables.
     */
    override fun build(buildParams: BuildParams): ComponentNode {

        // navPayload must be a ProfileConsentPayload; anything else throws ClassCastException.
        val settingsBackstack = Backstack(
            Settings2((buildParams.navPayload as ProfileConsentPayload).profile),
            buildParams
        )

        // Both routers get the same backstack and the same relays, and they exchange events only
        // through them. SettingsRouter's errorRelay parameter receives stateRelay. errorRelay
        // itself goes to NewsConsumerSupplier and SettingsRootRouter, which also gets stateRelay
        // positionally. Keep these pairings matched when reordering arguments.
        return ChildNode(
            buildParams,
            null,
            listOf(
                disposables,
                SettingsRouter(
                    buildParams = buildParams,
                    backStack = settingsBackstack,
                    errorRelay = stateRelay,
                    resultScreenFactoryProvider = ScreenComponentSupplier(
                        dashboardComponentFactory,
                        dashboardRelay,
                        settingsRelay,
                        4
                    ),

                    childRibs = DashboardChildRibProvider(
                        rootDashboardChildRibs,
                        childRelay,
                        4
                    ),

                    notificationRibs = DashboardChildRibProvider(
                        rootDashboardChildRibs,
                        notificationRelay,
                        5
                    ),

                    navigationRibs = DashboardChildRibProvider(
                        rootDashboardChildRibs,
                        navigationRelay,
                        6
                    ),

                    onboardingRibs = DashboardChildRibProvider(
                        rootDashboardChildRibs,
                        loadingRelay,
                        7
                    ),

                    attribute = g_2(
                        dashboardComponentFactory,
                        rootDashboardChildRibs,
                        this@RootSettingsBuilder,
                        2
                    ),

                    newsConsumerSupplier = NewsConsumerSupplier(
                        errorRelay,
                        4
                    ),

                    rootRibs = RootChildRibProvider(
                        rootDashboardChildRibs,
                        7
                    )
                ),
                SettingsRootRouter(
                    backStack = settingsBackstack,
                    dashboardRelay = dashboardRelay,
                    navigationRelay = navigationRelay,
                    childRelay = childRelay,
                    loadingRelay = loadingRelay,
                    settingsActionsObservable = settingsActionsObservable,
                    notificationRelay = notificationRelay,
                    errorRelay = errorRelay,
                    stateRelay,
                    settingsRelay = settingsRelay,
                    settingsNewsConsumer = settingsNewsConsumer,
                    buildParams = buildParams,
                    dashboardComponentFactory = dashboardComponentFactory
                )
            ),
            debugName = "RibRootSettingsBuilder",
            false
        )
    }

}
