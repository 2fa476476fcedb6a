/*
 * Builds the registration store when the node is created and connects it with the child screens
 * and the parent. onCreate gets the component for the node's lifecycle, restores the saved
 * UserState, and builds the store from a bootstrapper, actor, reducer and mappers. It then binds
 * each news source to the RegistrationEventConsumer with the matching index. The consumers reach
 * the store through the lateinit feature property, so feature is set before any binding is made.
 * The bootstrapper is signalled last.
 */
package registration2

import androidx.lifecycle.LifecycleRegistry
import app.auth.store.EffectToActionMapper
import app.auth.store.EffectToStateMapper
import app.auth.store.RegistrationActor
import app.auth.store.RegistrationBootstrap
import app.auth.store.ResultMapper
import app.auth.store.StateReducer
import app.auth.store.UserState
import app.bytes.ComponentFactoryProvider
import app.binder.createBinder
import app.chat.util.createStateHolder
import app.download.BuildParams
import app.model.BaseRib
import store.FeatureStore as ComposeConfig
import app.backstack.Backstack
import app.news.NewsConsumer
import app.observable.ActionsObservable
import app.relay.ActionsRibNews
import component.holder.ComponentHolder

/**
 * Most constructor properties are news sources for the child screens or the parent.
 * registrationRibNewsConsumer and authByPinActionsConsumer are targets that the consumers push
 * messages into.
 */
class RegistrationRib2(
    val backStack: Backstack,
    val phoneInputNewsObservable: ActionsRibNews,
    val confirmPhoneBySmsNewsObservable: ActionsRibNews,
    val promoCodeNewsObservable: ActionsRibNews,
    val regionNewsObservable: ActionsRibNews,
    val securityStepsRibNews: ActionsRibNews,
    val authByPinNewsSource: ActionsRibNews,
    val registrationRibNewsActions: ActionsObservable,
    val authByPasswordRibNews: ActionsRibNews,
    val authByPinActionsConsumer: ActionsRibNews,
    val registrationRibNewsConsumer: NewsConsumer,
    buildParams: BuildParams,
    val registrationComponentFactoryProvider: ComponentFactoryProvider,
) : BaseRib(buildParams) {

    /**
     * Set once in onCreate. The consumers and the saved-state lambda read it, and reading it
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var feature: ComposeConfig

    /**
     * Each index must match the source it is bound to in onCreate, for example 7 with
     * authByPinNewsSource, because the consumer casts news to the type that its index expects.
     */
    val featureNewsConsumer = RegistrationEventConsumer(this, 0)
    val phoneInputNewsConsumer = RegistrationEventConsumer(this, 1)
    val confirmPhoneBySmsNewsConsumer = RegistrationEventConsumer(this, 2)
    val promoCodeNewsConsumer = RegistrationEventConsumer(this, 3)
    val regionNewsConsumer = RegistrationEventConsumer(this, 4)
    val securityStepsNewsConsumer = RegistrationEventConsumer(this, 5)
    val authByPasswordNewsConsumer = RegistrationEventConsumer(this, 6)
    val authByPinNewsConsumer = RegistrationEventConsumer(this, 7)
    val registrationActionsConsumer = RegistrationEventConsumer(this, 8)

    override fun onCreate(nodeLifecycle: LifecycleRegistry) {
        val component = registrationComponentFactoryProvider.acquire<ComponentHolder>(nodeLifecycle)

        // The state holder starts from UserState(null), and its result is cast to UserState. The
        // lambda reads the lateinit feature property, not the local val declared below, so it must
        // not be invoked before feature is assigned.
        val stateHolder = node.node().createStateHolder(UserState(null))
        val parsedArgs: UserState = stateHolder.b(UserState::class, { feature.state }) as UserState

        // The same restored state seeds both the bootstrapper and the store, so both start from
        // it.
        val bootstrapper = RegistrationBootstrap(
            parsedArgs,
            component.ssoService.jwtRepository.pinService,
        )

        val actor = RegistrationActor(
            component.ssoService,
            component.featureRouter,
        )
        val reducer = StateReducer()
        val newsPublisher = EffectToStateMapper()
        val postProcessor = EffectToActionMapper()
        val feature = ComposeConfig(
            parsedArgs,
            bootstrapper,
            ResultMapper,
            actor,
            reducer,
            postProcessor,
            newsPublisher,
        )
        // The store is handed to addDisposable with the rib, then kept in feature for the
        // consumers and the state lambda.
        addDisposable(feature)
        this.feature = feature

        val binder = createBinder(nodeLifecycle)

        with(binder) {
            // The binder is created from the node lifecycle. The store's news goes to consumer 0,
            // and the other sources follow the index order of the consumer fields above.
            bind(this@RegistrationRib2.feature.news to featureNewsConsumer)
            bind(phoneInputNewsObservable to phoneInputNewsConsumer)
            bind(confirmPhoneBySmsNewsObservable to confirmPhoneBySmsNewsConsumer)
            bind(promoCodeNewsObservable to promoCodeNewsConsumer)
            bind(regionNewsObservable to regionNewsConsumer)
            bind(securityStepsRibNews to securityStepsNewsConsumer)
            bind(authByPasswordRibNews to authByPasswordNewsConsumer)
            bind(authByPinNewsSource to authByPinNewsConsumer)
            bind(registrationRibNewsActions to registrationActionsConsumer)
        }
        // Signalled only after all nine bindings exist, so any news the bootstrapper triggers
        // finds its consumers already subscribed.
        bootstrapper.emitSignal()
    }
}
