/*
 * Runs the address feature for the address-input flow and routes each screen's news. In onCreate
 * it obtains an AddressState through the node's state holder, starting from AddressState(null,
 * null), and acquires a ServiceLocator for the lifecycle. It then builds the feature store with
 * SetAddressEffectHandler, AddressReducer and EffectMapper and registers it for disposal. Finally
 * it binds the feature's news and the three screen news streams to ScreenNewsHandlers for the
 * lifecycle's duration.
 */
package address2

import addressinput.FeatureProvider
import androidx.lifecycle.LifecycleRegistry
import app.bytes.ComponentFactoryProvider
import app.chat.util.createStateHolder
import app.download.BuildParams
import app.model.BaseRib
import store.FeatureStore as BatchUpdate
import app.binder.Binders as ChatHelpers
import app.news.NewsConsumer
import onboarding.address.mvi.AddressReducer
import onboarding.address.mvi.AddressState
import onboarding.address.mvi.EffectMapper
import onboarding.address.mvi.SetAddressEffectHandler
import app.relay.ActionsRibNews
import app.backstack.Backstack
import app.di.ServiceLocator

class RootAddressInputNode(
    val backstack: Backstack,
    private val mainAddressInputScreenNewsObservable: ActionsRibNews,
    private val searchAddressScreenNewsObservable: ActionsRibNews,
    private val manualAddressInputScreenNewsObservable: ActionsRibNews,
    val newsConsumer: NewsConsumer,
    val mainAddressInputScreenActionsConsumer: ActionsRibNews,
    buildParams: BuildParams,
    private val onboardingComponentFactoryProvider: ComponentFactoryProvider,
) : BaseRib(buildParams) {
    /**
     * The second argument picks which event type the handler expects; see ScreenNewsHandler.
     */
    private val featureNewsHandler: ScreenNewsHandler = ScreenNewsHandler(this, 0)
    /**
     * This is assigned only in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var feature: BatchUpdate
    private val mainNewsHandler = ScreenNewsHandler(this, 1)
    private val searchNewsHandler = ScreenNewsHandler(this, 2)
    private val manualNewsHandler = ScreenNewsHandler(this, 3)

    override fun onCreate(nodeLifecycle: LifecycleRegistry) {
        val addressState = nodeHolder.get()
            .createStateHolder(AddressState(null, null))
            .b(AddressState::class, FeatureProvider(this, 3))
        val component: ServiceLocator = onboardingComponentFactoryProvider.acquire(nodeLifecycle)
        feature = BatchUpdate(
            initialState = addressState,
            actor = SetAddressEffectHandler(
                component.promoCodeRepository,
                component.dependency.analyticsTracker()
            ),
            reducer = AddressReducer(),
            newsPublisher = EffectMapper()
        ).also { addDisposable(it) }
        // Binding must come after feature is assigned, because handler 0 subscribes to
        // feature.news and handlers 1 and 3 call feature.accept.
        ChatHelpers.createLifecycleState(nodeLifecycle).run {
            bind(feature.news to featureNewsHandler)
            bind(mainAddressInputScreenNewsObservable to mainNewsHandler)
            bind(searchAddressScreenNewsObservable to searchNewsHandler)
            bind(manualAddressInputScreenNewsObservable to manualNewsHandler)
        }
    }
}
