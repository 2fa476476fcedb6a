/*
 * Builds the settings node. It casts the build payload to a profile, starts a backstack from that
 * profile, and returns a node whose plugins are a SharedState holder, a SettingsRouter that
 * creates the child builders, and a SettingsRootRouter that listens to them. The relays connect
 * the two routers. Each relay goes to one child provider, or to SettingsRouter itself, as the
 * sending end, and to SettingsRootRouter as the listening end, so news from a child reaches the
 * root router. Both routers get the same backstack object.
 */
package app.settings

import androidx.camera.core.processing.g_2
import app.relay.ActionsRibNews
import app.bytes.ComponentFactoryProvider
import app.bytes.ComponentFactoryProvider as DashboardComponentFactoryProvider
import app.di3.EdoRibBuilder
import app.download.BuildParams
import app.model.ChildNode
import app.navigation.DashboardChildRibProvider
import javax.inject.Provider
import loading.LoadingLayoutBuilder
import app.profile.ProfileWithFlag as ProfileConsentPayload
import app.payload.RibBuilder
import app.backstack.Backstack
import documents.injection.NewsConsumerSupplier
import documents.injection.ScreenComponentSupplier
import app.news.NewsConsumer
import app.model.ChildNode as ComponentNode
import app.observable.ActionsObservable
import state.SharedState

/**
 * build passes this builder itself to the g_2 provider, together with the dashboard factory and
 * the child rib builder. The other constructor values are handed on to the routers and providers.
 */
class RootSettingsBuilder(
    dashboardComponentFactoryProvider: DashboardComponentFactoryProvider,
    private val rootDashboardChildRibs: EdoRibBuilder,
    private val settingsNewsConsumer: NewsConsumer,
    private val settingsActionsObservable: ActionsObservable,
    private val dashboardActionsConsumer: NewsConsumer
) : RibBuilder() {

    /**
     * This has the same type as the constructor parameter under its aliased import. The screen
     * supplier, the g_2 provider and SettingsRootRouter all receive this one reference.
     */
    private val dashboardComponentFactory: ComponentFactoryProvider =
        dashboardComponentFactoryProvider

    /** The dashboard's actions, which the permissions update (g_2 2) tells, as the dashboard's does. */
    val dependency: NewsConsumer get() = dashboardActionsConsumer

    /**
     * The relays are created with the builder, not on each build call, so every node built by one
     * instance shares them. The screen supplier gets both of these, while SettingsRootRouter takes
     * the first as the screen's news and the second as its actions consumer.
     */
    private val dashboardRelay = ActionsRibNews.create()
    private val settingsRelay = ActionsRibNews.create()

    /**
     * Each relay in this group pairs one sender with one matching observable parameter of
     * SettingsRootRouter, for example childRelay, which links the biometric provider to
     * ribBiometryNewsObservable. stateRelay is the exception: SettingsRouter itself sends on it as
     * its unregistration consumer.
     */
    private val childRelay = ActionsRibNews.create()
    private val notificationRelay = ActionsRibNews.create()
    private val navigationRelay = ActionsRibNews.create()
    private val loadingRelay = ActionsRibNews.create()
    private val errorRelay = ActionsRibNews.create()
    private val stateRelay = ActionsRibNews.create()

    /**
     * The single SharedState is listed first among the node's plugins and is reused by every node
     * that this builder builds.
     */
    private val disposables = SharedState()

    override fun build(buildParams: BuildParams): ComponentNode {

        // The payload must be a ProfileConsentPayload, or the cast throws before any node exists.
        // The backstack starts at Settings2 for that profile.
        val settingsBackstack = Backstack(
            Settings2((buildParams.payload as ProfileConsentPayload).profile),
            buildParams
        )

        // The string names the node. The null second argument and the false flag go to ChildNode
        // unchanged.
        return ChildNode(
            buildParams,
            null,
            listOf(
                disposables,
                SettingsRouter(
                    buildParams = buildParams,
                    routingSource = settingsBackstack,
                    unRegistrationNewsConsumer = stateRelay,
                    ribSettingsScreenBuilderProvider = ScreenComponentSupplier(
                        dashboardComponentFactory,
                        dashboardRelay,
                        settingsRelay,
                        4
                    ),

                    biometricRibBuilderProvider = DashboardChildRibProvider(
                        rootDashboardChildRibs,
                        childRelay,
                        4
                    ),

                    changePasswordRibBuilderProvider = DashboardChildRibProvider(
                        rootDashboardChildRibs,
                        notificationRelay,
                        5
                    ),

                    pinBuilderProvider = DashboardChildRibProvider(
                        rootDashboardChildRibs,
                        navigationRelay,
                        6
                    ),

                    setupPinRibBuilderProvider = DashboardChildRibProvider(
                        rootDashboardChildRibs,
                        loadingRelay,
                        7
                    ),

                    ribPermissionsBuilderProvider = g_2(
                        dashboardComponentFactory,
                        rootDashboardChildRibs,
                        this@RootSettingsBuilder,
                        2
                    ),

                    unRegistrationBuilderProvider = NewsConsumerSupplier(
                        errorRelay,
                        4
                    ),

                    loadingLayoutBuilderProvider = Provider { LoadingLayoutBuilder() }
                ),
                SettingsRootRouter(
                    backstack = settingsBackstack,
                    ribSettingsScreenNews = dashboardRelay,
                    ribAuthByPinNewsObservable = navigationRelay,
                    ribBiometryNewsObservable = childRelay,
                    setupPinNewsObservable = loadingRelay,
                    settingsRootActionsObservable = settingsActionsObservable,
                    changingPasswordNewsObservable = notificationRelay,
                    unRegistrationNewsObservable = errorRelay,
                    unRegistrationReasonsNewsObservable = stateRelay,
                    settingsActionsConsumer = settingsRelay,
                    settingsRootNewsConsumer = settingsNewsConsumer,
                    buildParams = buildParams,
                    dashboardComponentFactoryProvider = dashboardComponentFactory
                )
            ),
            "RibRootSettingsBuilder",
            false
        )
    }

}
