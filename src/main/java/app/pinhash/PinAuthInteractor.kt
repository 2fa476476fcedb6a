/*
 * Runs the PIN authentication screen. onCreate builds the auth feature from a scoped component,
 * seeding its state with the stored attempt count and the payload's strategy. It then binds the
 * feature's news and the incoming actions to two PinAuthNewsHandler instances. onViewCreated
 * connects the feature and the view both ways through mapping transformers, feeds feature news to
 * the view, and routes biometric results into a third handler, all on a binder made from the view
 * lifecycle. feature is lateinit and set only in onCreate, so onViewCreated and every handler need
 * onCreate to have run first.
 */
package app.pinhash

import androidx.lifecycle.LifecycleRegistry

import attempts.PinAttemptStorage
import app.backstack.Backstack
import app.binder.Binders as BinderFactory
import app.download.BuildParams
import io.reactivex.functions.Consumer as NewsConsumer
import app.pinauth.PinViewEventMapper as EventTransformer
import biometric.auth.BiometricActor
import app.pin.StrategyPayload
import app.pinauth.PinAuthBootstrapper
import app.pinauth.PinAuthRib as PinAuthFeature
import app.pinauth.PinAuthState
import app.bytes.ComponentFactoryProvider as PinComponentFactoryProvider
import app.di3.ScopedInstance as PinComponentFactoryProviderImpl
import pinscope.PinScopeComponent
import pin3.PlaceholderSlots as PinAuthView
import pin3.PinRib as PinAuthViewImpl
import io.reactivex.ObservableSource as ActionsObservable
import app.model.BaseRib
import app.model.ChildNode
import ui.host.ChatEventSource as AndroidRibView
import ui.host.ChatEventSource as RibView
import app.chat.util.SavedStates as SavedStateUtils
import app.pinhash.PinStateCallback as StateRestoreCallback
import bindings.Sources as AuthStrategy
import io.reactivex.subjects.PublishSubject
import app.pinauth.PinViewModelMapper as ViewModelTransformer
import app.provider.ActivityProvider as ViewUtils

class PinAuthInteractor : BaseRib {

    constructor(
        backstack: Backstack,
        biometricNewsObservable: PublishSubject<Any>,
        pinAuthActionsObservable: ActionsObservable<Any>,
        pinAuthNewsConsumer: NewsConsumer<Any>,
        buildParams: BuildParams,
        pinComponentFactoryProvider: PinComponentFactoryProvider
    ) : super(buildParams) {
        this.buildParams = buildParams
        this.backstack = backstack
        this.pinComponentFactoryProvider = pinComponentFactoryProvider
        this.biometricNewsObservable = biometricNewsObservable
        this.pinAuthNewsConsumer = pinAuthNewsConsumer
        this.pinAuthActionsObservable = pinAuthActionsObservable
        // The handlers are created here, before feature exists, and read interactor.feature only
        // when a value arrives. They must not receive values before onCreate assigns it.
        this.featureNewsHandler = PinAuthNewsHandler(this, 0)
        this.actionsHandler = PinAuthNewsHandler(this, 1)
        this.biometricNewsHandler = PinAuthNewsHandler(this, 2)
    }

    public override fun onViewCreated(view: RibView, viewLifecycle: LifecycleRegistry) {
        // The same view is later cast to AndroidRibView and PinAuthViewImpl as well, so a view
        // that is not all three fails with ClassCastException.
        val pinView = view as PinAuthView
        com.bumptech.glide.c_2.L(pinView, viewLifecycle)
        val binder = BinderFactory.create(viewLifecycle)
        // State flows from the feature to the view through ViewModelTransformer, which is built
        // with the view's context. The next connection sends view events back to the feature
        // through EventTransformer.
        binder.bindConnection(
            AuthStrategy.using(Pair(feature, pinView), ViewModelTransformer(ViewUtils.getContext(pinView as AndroidRibView), 5))
        )
        binder.bindConnection(AuthStrategy.using(Pair(pinView, feature), EventTransformer(21)))
        // Feature news goes to the view here in addition to featureNewsHandler bound in onCreate,
        // so each piece of news reaches both consumers while this binding exists.
        binder.bind(Pair(feature.news, (pinView as PinAuthViewImpl).newsConsumer))
        // This binding belongs to the view-lifecycle binder, unlike the two node-lifecycle
        // bindings in onCreate.
        binder.bind(Pair(biometricNewsObservable, biometricNewsHandler))
        viewLifecycle.addObserver(androidx.navigation.a_2(pinView, 8))
    }

    public override fun onCreate(nodeLifecycle: LifecycleRegistry) {
        val scope = (pinComponentFactoryProvider as PinComponentFactoryProviderImpl).acquire(nodeLifecycle) as PinScopeComponent
        val component = scope.pinAuthComponent()
        val node = nodeProvider.get() as ChildNode
        // A missing preference key gives 0. If the key holds 2, the default state below is built
        // with 2 as its second argument.
        val attemptCount = (component.attemptStorage as PinAttemptStorage).preferences.getInt("KEY_AUTH_BY_PIN_ATTEMPT_COUNT", 0)
        // The freshly built state is the fallback passed with the node to
        // SavedStateUtils.restoreState. The result is then converted using restoreCallback, so the
        // value kept may differ from these defaults.
        val savedState = SavedStateUtils.restoreState(
            node,
            PinAuthState(false, attemptCount, (buildParams.payload as StrategyPayload).strategy, false)
        )
        val restoreCallback = StateRestoreCallback(this, 20)
        val initialState = savedState.b(PinAuthState::class, restoreCallback) as PinAuthState
        val actor = BiometricActor(component)
        val biometricAuthService = scope.appComponent.biometricAuthService()
        // The bootstrapper gets the same component as the actor and the same payload strategy as
        // the initial state. Both payload casts fail if the payload is not a StrategyPayload.
        val bootstrapper = PinAuthBootstrapper(component, biometricAuthService, (buildParams.payload as StrategyPayload).strategy)
        val pinAuthFeature = PinAuthFeature(initialState, actor, bootstrapper)
        manage(pinAuthFeature)
        // Assigned before the bindings below and before any view binding, because the handlers and
        // onViewCreated read this lateinit property.
        feature = pinAuthFeature
        val binder = BinderFactory.create(nodeLifecycle)
        binder.bind(Pair(feature.news, featureNewsHandler))
        binder.bind(Pair(pinAuthActionsObservable, actionsHandler))
        // Started last, once both the news and actions bindings are in place.
        feature.bootstrapper.start()
    }

    lateinit var feature: PinAuthFeature
    val buildParams: BuildParams
    val backstack: Backstack
    val pinComponentFactoryProvider: PinComponentFactoryProvider
    val biometricNewsObservable: ActionsObservable<Any>
    val pinAuthNewsConsumer: NewsConsumer<Any>
    val pinAuthActionsObservable: ActionsObservable<Any>
    val featureNewsHandler: PinAuthNewsHandler
    val actionsHandler: PinAuthNewsHandler
    val biometricNewsHandler: PinAuthNewsHandler
}
