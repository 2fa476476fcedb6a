/*
 * Wires up the settings root. On attach it builds the settings feature from saved or default
 * state, then binds each news stream to a ChildEventConsumer that routes that stream's events. The
 * consumers read the feature, the backstack and the outgoing consumers back from this router, so
 * the order of steps in onAttach matters.
 */
package app.settings

import androidx.lifecycle.LifecycleRegistry
import app.backstack.Backstack
import app.download.BuildParams
import app.bytes.ComponentFactoryProvider as DashboardComponentFactoryProvider
import profile.component.ProfileComponent as DashboardComponent
import app.chat.util.createStateHolder
import app.news.NewsConsumer
import app.relay.ActionsRibNews as Relay
import app.model.BaseRib as RibRouter
import app.binder.Binders as RibExtensions
import app.observable.ActionsObservable as Stream
import app.profile.ProfileWithFlag as SettingsRootParams
import app.settings.rootsettings.RootSettingsActor as SettingsRootActor
import app.settings.rootsettings.RootSettingsFeature as SettingsRootFeature
import app.settings.rootsettings.RootSettingsBootstrapper as SettingsRootNewsPublisher
import app.settings.rootsettings.RootSettingsState as State

class SettingsRootRouter(
    val backstack: Backstack,
    ribSettingsScreenNews: Relay,
    ribAuthByPinNewsObservable: Relay,
    ribBiometryNewsObservable: Relay,
    setupPinNewsObservable: Relay,
    val settingsRootActionsObservable: Stream,
    changingPasswordNewsObservable: Relay,
    unRegistrationNewsObservable: Relay,
    unRegistrationReasonsNewsObservable: Relay,
    settingsActionsConsumer: Relay,
    val settingsRootNewsConsumer: NewsConsumer,
    val buildParams: BuildParams,
    val dashboardComponentFactoryProvider: DashboardComponentFactoryProvider
) : RibRouter(buildParams) {
    /**
     * Set only in onAttach; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var feature: SettingsRootFeature

    /**
     * Each Relay argument is kept under a narrower type: as a Stream where the router listens to
     * it, and as a NewsConsumer where it sends to it.
     */
    val ribSettingsScreenNews: Stream = ribSettingsScreenNews
    val settingsActionsConsumer: NewsConsumer = settingsActionsConsumer
    val ribAuthByPinNewsObservable: Stream = ribAuthByPinNewsObservable
    val ribBiometryNewsObservable: Stream = ribBiometryNewsObservable
    val setupPinNewsObservable: Stream = setupPinNewsObservable
    val changingPasswordNewsObservable: Stream = changingPasswordNewsObservable
    val unRegistrationNewsObservable: Stream = unRegistrationNewsObservable
    val unRegistrationReasonsNewsObservable: Stream = unRegistrationReasonsNewsObservable

    /**
     * The number picks the branch in ChildEventConsumer.accept; 8 falls through to that method's
     * last branch.
     */
    val featureNewsConsumer = ChildEventConsumer(this, 0)
    val settingsScreenNewsConsumer = ChildEventConsumer(this, 1)
    val settingsRootActionsConsumer = ChildEventConsumer(this, 2)
    val biometryNewsConsumer = ChildEventConsumer(this, 3)
    val changingPasswordNewsConsumer = ChildEventConsumer(this, 4)
    val authByPinNewsConsumer = ChildEventConsumer(this, 5)
    val setupPinNewsConsumer = ChildEventConsumer(this, 6)
    val unRegistrationNewsConsumer = ChildEventConsumer(this, 7)
    val unRegistrationReasonsNewsConsumer = ChildEventConsumer(this, 8)

    override fun onAttach(nodeLifecycle: LifecycleRegistry) {
        // Uses State(false, false, null) as the default state for the holder.
        val stateSaver = screenNode().createStateHolder(State(false, false, null))
        val restoredState = stateSaver.b(State::class, { feature.state }) as State
        val component = dashboardComponentFactoryProvider.acquire<DashboardComponent>(nodeLifecycle)
        val newFeature = SettingsRootFeature(
            restoredState,
            SettingsRootActor(
                (buildParams.payload as SettingsRootParams).profile,
                component.getRepository(),
                component.getStore()
            ),
            SettingsRootNewsPublisher(
                restoredState.unRegistrationReasonsListModel != null,
                (buildParams.payload as SettingsRootParams).enabled
            )
        )
        // The feature is handed to manage and stored before any stream is bound, because the bound
        // consumers read router.feature.
        manage(newFeature)
        feature = newFeature

        val binder = RibExtensions.createBinder(nodeLifecycle)
        binder.bind(Pair(feature.news, featureNewsConsumer))
        binder.bind(Pair(ribSettingsScreenNews, settingsScreenNewsConsumer))
        binder.bind(Pair(settingsRootActionsObservable, settingsRootActionsConsumer))
        binder.bind(Pair(ribAuthByPinNewsObservable, authByPinNewsConsumer))
        binder.bind(Pair(ribBiometryNewsObservable, biometryNewsConsumer))
        binder.bind(Pair(setupPinNewsObservable, setupPinNewsConsumer))
        binder.bind(Pair(changingPasswordNewsObservable, changingPasswordNewsConsumer))
        binder.bind(Pair(unRegistrationNewsObservable, unRegistrationNewsConsumer))
        binder.bind(Pair(unRegistrationReasonsNewsObservable, unRegistrationReasonsNewsConsumer))

        // Started last, after every stream is bound, so any news that follows the start already
        // has its consumer in place.
        feature.bootstrapper.start()
    }
}
