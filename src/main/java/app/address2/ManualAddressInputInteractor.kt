/*
 * Wires the manual address input feature. setup builds a FeatureStore from an initial state, an
 * identity wish mapping, an actor, a reducer and a news publisher, then subscribes featureListener
 * to its news. bindView connects feature state to the view through InputStateMapper, and view
 * events back to the feature through UiEventMapper, both on the view's registry. setup must run
 * before bindView, since bindView reads the lateinit feature.
 */
package app.address2

import androidx.lifecycle.LifecycleRegistry
import app.address3.StoreReducer as Actor
import app.address3.AddressState
import app.address3.AddressStateReducer
import app.address3.EffectToAction
import app.address3.IdentityAction
import app.binder.Binders as ChatHelpers
import app.chat.util.createStateHolder
import addressinput.FeatureProvider as FeatureFactory
import app.news.NewsConsumer
import ui.host.ChatEventSource as SyncSource
import app.listeners.NewsListener
import app.model.BaseRib
import app.model.ChildNode
import app.state.mapping.InputStateMapper
import app.state.mapping.UiEventMapper
import store.FeatureStore as ComposeConfig
import app.download.BuildParams
import bindings.Sources

/**
 * Интерактор рибы ручного ввода адреса: создаёт фичу и связывает её с вью.
 */
class ManualAddressInputInteractor(
  buildParams: BuildParams,
  val ribNewsConsumer: NewsConsumer,
) : BaseRib(buildParams) {

  /**
   * Assigned in setup; reading it earlier throws UninitializedPropertyAccessException.
   */
  lateinit var feature: ComposeConfig
  val featureListener = NewsListener(this, 1)

  override fun bindView(view: SyncSource, registry: LifecycleRegistry) {
    com.bumptech.glide.c_2.L(view, registry)
    val binder = ChatHelpers.createBinder(registry)
    // State flows from the feature to the view, mapped by InputStateMapper.
    binder.bind(Sources.using(Pair(feature, view), InputStateMapper()))
    // Events flow the other way, from the view to the feature, mapped by UiEventMapper.
    binder.bind(Sources.using(Pair(view, feature), UiEventMapper()))
  }

  override fun setup(nodeLifecycle: LifecycleRegistry) {
    // The node from nodeHolder is cast to ChildNode, and the cast throws if it is another type.
    // AddressState with an empty address is passed as the starting value.
    val initialState = createStateHolder(nodeHolder.get() as ChildNode, AddressState(""))
      .b(AddressState::class, FeatureFactory(this, 2))
    val reducer = AddressStateReducer()
    val actor = Actor()
    val newsPublisher = EffectToAction()
    val options = ComposeConfig(
      initialState = initialState,
      wishToAction = IdentityAction,
      actor = actor,
      reducer = reducer,
      newsPublisher = newsPublisher,
    )
    // Handed to addDisposable before being stored, so its lifetime follows this interactor's
    // disposables.
    addDisposable(options)
    feature = options
    val binder = ChatHelpers.createBinder(nodeLifecycle)
    // This binding follows the node lifecycle, not the view's registry used in bindView.
    binder.bind(Pair(feature.news, featureListener))
  }
}
