package pin.setup

import androidx.lifecycle.LifecycleRegistry
import app.backstack.Backstack
import app.binder.createBinder
import app.bytes.BytesParcel
import app.di.ServiceLocator
import app.di3.ScopedInstance
import app.download.BuildParams
import app.model.BaseRib
import app.news.NewsConsumer
import app.pin.SecretRequest
import bindings.Sources
import command.SuccessResult
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import pin.PinSetUp
import pinsetup.PinSetupView
import pinsetup.PinViewModel
import pinsetup.UiEvent
import profile.component.ProfileComponent
import setuppin.EmptySetupPinItem
import setuppin.SetupBiometricData
import store.FeatureStore
import ui.host.ChatEventSource
import pinsetup.PinEntered as PinTyped

/**
 * The PIN setup screen's interactor: its feature ([PinSetupActor] over the session's PIN service,
 * folded by [PinSetupReducer]) asks for the PIN, then its repeat, and saves it over the payload's
 * secret. The view is told to clear the field for the repeat and to show a mismatch. On a device
 * with biometry the saved PIN's hash goes on to the biometric prompt ([SetupBiometricData] on
 * [backstack]), whose result ([biometricNews]) is stored encrypted or skips biometry; the parent
 * ([newsConsumer]) is told [PinSetUp] once the PIN is saved and biometry is done with.
 */
class SetupPinNode(
    buildParams: BuildParams,
    private val profileScope: ScopedInstance,
    private val newsConsumer: NewsConsumer,
    private val backstack: Backstack,
    private val biometricNews: Observable<Any>,
) : BaseRib(buildParams) {

    private val payload = buildParams.payload as SecretRequest

    /** Built in attachLifecycle, before the view binds. */
    lateinit var feature: FeatureStore

    override fun attachLifecycle(nodeLifecycle: LifecycleRegistry) {
        val dependency = profileScope.acquire<ProfileComponent>(nodeLifecycle).dependency
        val pinService = (dependency.component.ssoScope.value.acquireWith(dependency.key) as ServiceLocator).pinService.value
        val biometricService = dependency.biometricAuthService()
        val initialState = PinSetupState(
            strategy = payload.strategy,
            biometricAvailable = biometricService.isBiometricAvailable(),
            secretData = payload.secretData,
            pin = "",
            screenState = ConfirmKind.NEW_PIN,
            errorIsVisible = false,
        )
        val actor = PinSetupActor(pinService, biometricService, dependency.analyticsTracker())
        feature = FeatureStore(
            initialState = initialState,
            // The actor is a Java-shaped function; the feature takes Kotlin's.
            actor = { state: PinSetupState, action: PinSetupAction -> actor.invoke(state, action) },
            reducer = PinSetupReducer(),
            newsPublisher = PinSetupNewsPublisher(pinService),
        ).also { addDisposable(it) }
        createBinder(nodeLifecycle).bind(feature.news to Consumer<Any?> { news ->
            // The hash of the PIN just saved on a device with biometry opens the prompt; a PIN
            // saved without it, the encrypted hash stored or biometry skipped ends the setup.
            if (news is PinHashed && initialState.biometricAvailable && backstack.active.configuration == EmptySetupPinItem) {
                backstack.push(SetupBiometricData(BytesParcel(news.pinHash)))
            } else if (news is PinHashed || news == PinHashIdle) {
                newsConsumer.accept(PinSetUp)
            }
        })
        createBinder(nodeLifecycle).bind(biometricNews to Consumer<Any> { result ->
            feature.accept(if (result is SuccessResult) EncryptedPinAction(result.result) else BiometricSkipAction)
        })
    }

    override fun bindView(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {
        val pinView = view as PinSetupView
        with(createBinder(viewLifecycle)) {
            bind(Sources.using(feature to pinView) { state: PinSetupState ->
                PinViewModel(state.strategy, state.screenState, state.errorIsVisible)
            })
            bind(Sources.using(pinView to feature) { event: UiEvent ->
                // The chat button opens the support chat, which the sign-up does not run yet.
                if (event is PinTyped) PinAction(event.pin) else null
            })
            bind(feature.news to Consumer<Any?> { news ->
                when (news as PinHashResult) {
                    PinHashCleared -> pinView.binding.pinField.clearPin()
                    PinHashFilled -> pinView.binding.pinField.playErrorAnimation()
                    PinHashIdle, PinHashFailed, is PinHashed -> Unit
                }
            })
        }
    }
}
