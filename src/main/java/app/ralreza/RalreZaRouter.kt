/*
 * Wires the self-employed launcher store into the RalreZa flow when its node is created. onCreate
 * obtains the store's state through a state holder on the node, builds the store from the
 * onboarding component, then binds the store's news and both child news streams to three
 * RalreZaEventConsumer instances for the node's lifecycle, and starts the bootstrapper last. The
 * consumers read this router's public fields, so feature must be assigned before any news reaches
 * them.
 */
package app.ralreza

import androidx.lifecycle.LifecycleRegistry
import app.context.RalreZaAppConnector
import app.backstack.Backstack
import app.download.BuildParams
import app.chat.util.StateHolder as s2_2
import app.di.ServiceLocator as OnboardingComponent
import app.binder.createBinder as binder
import selfemployed.launcher.Bootstrapper
import selfemployed.launcher.SelfEmployedActor
import selfemployed.launcher.SelfEmployedState
import selfemployed.launcher.SelfEmployedStore
import app.news.NewsConsumer
import app.bytes.ComponentFactoryProvider
import app.model.BaseRib as RibInteractor
import app.model.ChildNode as RibNode
import app.chat.util.createStateHolder as stateHolder
import app.observable.ActionsObservable

class RalreZaRouter(
    val buildParams: BuildParams,
    val backstack: Backstack,
    val onboardingComponentFactoryProvider: ComponentFactoryProvider,
    val newsConsumer: NewsConsumer,
    val soldaNiaNewsObservable: ActionsObservable,
    val soldaNiaActionsConsumer: NewsConsumer,
    val ralreZaInstallationNewsObservable: ActionsObservable,
    val ralreZaInstallationActionsConsumer: NewsConsumer,
) : RibInteractor(buildParams) {

    /**
     * Assigned only in onCreate; any read before that throws.
     */
    lateinit var feature: SelfEmployedStore

    /**
     * Indices 0, 1 and 2 select the launcher, give-access and installation branches of the
     * consumer.
     */
    val rootEventConsumer = RalreZaEventConsumer(this, 0)
    val giveAccessEventConsumer = RalreZaEventConsumer(this, 1)
    val installationEventConsumer = RalreZaEventConsumer(this, 2)

    override fun onCreate(nodeLifecycle: LifecycleRegistry) {
        val stateStore: s2_2 = stateHolder(node.get() as RibNode, SelfEmployedState())
        val state = stateStore.b(SelfEmployedState::class) { feature.state } as SelfEmployedState
        // The component is acquired against the node lifecycle; the actor's repository comes from
        // it and the context and analytics tracker from its dependency.
        val component = onboardingComponentFactoryProvider.acquire<OnboardingComponent>(nodeLifecycle)
        val appComponent = component.dependency
        val store = SelfEmployedStore(
            state,
            SelfEmployedActor(
                RalreZaAppConnector(appComponent.component.context),
                component.selfEmployedRepository(),
                appComponent.analyticsTracker(),
            ),
            Bootstrapper(state.status),
        )
        manage(store)
        feature = store
        val lifecycleBinder = binder(nodeLifecycle)
        // Binding before start() means any news the bootstrapper triggers already has a consumer.
        lifecycleBinder.bind(Pair(feature.news, rootEventConsumer))
        lifecycleBinder.bind(Pair(soldaNiaNewsObservable, giveAccessEventConsumer))
        lifecycleBinder.bind(Pair(ralreZaInstallationNewsObservable, installationEventConsumer))
        feature.bootstrapper.start()
    }
}
