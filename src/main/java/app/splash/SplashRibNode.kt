/*
 * Creates the splash feature store when the node attaches, seeded from retained BalanceState, and
 * sends its news to the node's listener for the node's lifetime. When a view binds, state flows
 * from feature to view and view events flow back, each through a transformer, for as long as the
 * view lifecycle lasts. Because feature is lateinit and only set in attachNode, attachNode must
 * run before bindView.
 */
package app.splash

import androidx.lifecycle.LifecycleRegistry
import app.news.NewsConsumer
import app.download.BuildParams
import feature.wish.WishStore
import feature.wish.Bootstrapper
import feature.wish.BalanceState
import app.model.BaseRib
import app.model.ChildNode
import app.splash.SplashNewsConsumer as EventDispatcher
import ui.host.ChatEventSource as SplashView
import splash.view.SplashView as SplashViewImpl
import feature.wish.SplashNewsPublisher as ReducerRouter
import feature.wish.SplashStateReducer as StateReducer
import app.binder.Binders
import bindings.Sources as Connections
import app.pairs.ConnectionPairs
import app.splash.SplashTransformer as KindTransformer
import app.chat.util.SavedStates as StateRetainers

class SplashRibNode(buildParams: BuildParams,
    val newsConsumer: NewsConsumer
) : BaseRib(buildParams) {
    /**
     * Receives feature news for the whole node lifecycle, not only while a view is bound.
     */
    val viewLifecycleListener = EventDispatcher(this, 23)
    lateinit var feature: WishStore

    override fun bindView(view: SplashView, viewLifecycle: LifecycleRegistry) {
        com.bumptech.glide.c_2.L(view, viewLifecycle)
        val binder = Binders.forLifecycle(viewLifecycle)
        binder.connect(Connections.using(ConnectionPairs.of(feature to view), KindTransformer(25)))
        binder.connect(Connections.using(view to feature, KindTransformer(24)))
        binder.bind(feature.news to (view as SplashViewImpl).featureNewsConsumer)
        viewLifecycle.addObserver(androidx.navigation.a_2(view, 9))
        // Fires the bootstrapper only after the bindings above are connected.
        feature.bootstrapper.emitSignal()
    }

    override fun attachNode(nodeLifecycle: LifecycleRegistry) {
        // The retained state is keyed to this node, with a fresh BalanceState as its default.
        val retained = StateRetainers.retain(nodeParams.node() as ChildNode, BalanceState())
        // Restores the retained state, falling back to the current feature state
        val state = retained.b(BalanceState::class, SplashLambdaFactory(this, 0)) as BalanceState
        val builder = WishStore(state, StateReducer(22), StateReducer(21), ReducerRouter(19), Bootstrapper())
        feature = builder
        // Ties the store's disposal to this node.
        addDisposable(builder)
        val binder = Binders.forLifecycle(nodeLifecycle)
        binder.bind(feature.news to viewLifecycleListener)
    }
}
