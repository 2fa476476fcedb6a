package app.settings

import androidx.lifecycle.LifecycleRegistry
import app.backstack.Backstack
import app.download.BuildParams
import callbacks.SharedCallback
import app.bytes.ComponentFactoryProvider as DashboardComponentFactoryProvider
import dashboardcomponent.DashboardComponent
import app.di3.ScopedInstance as DashboardComponentFactoryProviderImpl
import app.news.NewsConsumer
import com.jakewharton.rxrelay2.Relay
import rib.RibContext
import rib.RibRouter
import ribext.RibExtensions
import routing.RoutingUtils
import io.reactivex.Observable as Stream
import settingsrootapi.SettingsRootParams
import settingsrootfeature.SettingsRootActor
import settingsrootfeature.SettingsRootFeature
import settingsrootfeature.SettingsRootNewsPublisher
import settingsrootfeature.State

/**
 * Relays come in as Relay but are kept only as Stream or NewsConsumer views.
 */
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
     * Set only in onNodeBuilt. A consumer reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var feature: SettingsRootFeature

    val ribSettingsScreenNews: Stream = ribSettingsScreenNews
    val settingsActionsConsumer: NewsConsumer = settingsActionsConsumer
    val ribAuthByPinNewsObservable: Stream = ribAuthByPinNewsObservable
    val ribBiometryNewsObservable: Stream = ribBiometryNewsObservable
    val setupPinNewsObservable: Stream = setupPinNewsObservable
    val changingPasswordNewsObservable: Stream = changingPasswordNewsObservable
    val unRegistrationNewsObservable: Stream = unRegistrationNewsObservable
    val unRegistrationReasonsNewsObservable: Stream = unRegistrationReasonsNewsObservable

    /**
     * These kind numbers must match the branches in ChildEventConsumer.accept: 0 feature news, 1
     * settings screen, 2 root actions, 3 biometry, 4 password, 5 PIN auth, 6 PIN setup, 7
     * un-registration, 8 reason clicks.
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

    override fun onNodeBuilt(nodeLifecycle: LifecycleRegistry) {
        // State(false, false, null) is the starting state when nothing was saved. The feature and
        // the news publisher both start from the same restored profileState.
        val stateSaver = RoutingUtils.createStateSaver(contextHolder.get() as RibContext, State(false, false, null))
        val restoredState = stateSaver.b(State::class, SharedCallback(this, 22)) as State
        val component = (dashboardComponentFactoryProvider as DashboardComponentFactoryProviderImpl)
            .acquire(nodeLifecycle) as DashboardComponent
        val newFeature = SettingsRootFeature(
            restoredState,
            SettingsRootActor(
                (buildParams.payload as SettingsRootParams).profile,
                component.settingsRepository(),
                component.authRepository()
            ),
            SettingsRootNewsPublisher(
                restoredState.profileState,
                (buildParams.payload as SettingsRootParams).statusSource
            )
        )
        manage(newFeature)
        feature = newFeature

        // All bindings follow nodeLifecycle.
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

        // Fired only after every binding is in place.
        feature.startSignal.fire()
    }
}
