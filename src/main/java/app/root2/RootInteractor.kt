/*
 * Wires the root node. On creation it obtains the root component, builds the intent resolver and
 * binds the feature's news and the child RIB news sources to consumers. It also registers a
 * connectivity receiver and subscribes to AppsFlyer deep links. Login and update callbacks post
 * RootTask work to a main-looper handler, and back presses are answered from the feature's current
 * state. onCreate must run before setConnected or any reader of intentHandler, because it sets
 * both lateinit fields.
 */
package app.root2

import android.content.Context
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleRegistry
import com.appsflyer.AppsFlyerLib
import app.di3.ScopedInstance as ComponentProvider
import documents.injection.NavigationModule
import documents.injection.RootComponentFactory
import app.bytes.ComponentFactoryProvider as RootComponentFactoryProvider
import androidx.activity.result.a_2 as FunctionAdapter
import app.notification.handlers.BridatecActionHandler
import app.notification.handlers.PredefinedActionHandler
import app.notification.handlers.NotificationActionRouter as Resolver
import app.notification.handlers.VskUriHandler as UriHandler
import app.logging.logDebug
import app.logging.logInfo
import app.auth2.AppUpdateMode as LoginMode
import app.auth2.AppUpdateHandler as LoginRequestListener
import wiring.NotificationSender as Navigator
import network.socket.NetworkModule
import observers.InteractorLifecycleObserver
import receivers.ConnectivityReceiver
import retry.RetryFunction
import app.model.BaseRib
import app.model.RootActivityHolder
import app.root.BatchUpdate as RootFeature
import app.backstack.Backstack
import app.download.BuildParams
import app.relay.ActionsRibNews
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.internal.observers.LambdaObserver
import com.badoo.mvicore.binder.Binder
import app.root.SessionState as RootState
import rxhelpers.DisposeAction
import rxhelpers.RetryWithDelay
import app.socket.ConnectionState
import app.socket.ConnectionStateHandler as SocketCallback
import app.socket.SocketClient
import app.tags.Tagged

class RootInteractor(
    backstack: Backstack,
    splashRibNewsSource: ActionsRibNews,
    registrationRibNewsSource: ActionsRibNews,
    onboardingRibNewsSource: ActionsRibNews,
    settingsRootRibNewsSource: ActionsRibNews,
    intentSource: ObservableSource<*>,
    registrationRibActionsConsumer: ActionsRibNews,
    dashboardRibActionsConsumer: ActionsRibNews,
    finishActivity: () -> Unit,
    buildParams: BuildParams,
    feature: RootFeature,
    rootComponentFactoryProvider: RootComponentFactoryProvider
) : BaseRib(buildParams), Tagged, LoginRequestListener {
    /**
     * Set in onCreate. If setConnected(false) runs before that, it throws
     * UninitializedPropertyAccessException when it reads the component.
     */
    lateinit var rootComponentFactory: RootComponentFactory
    /**
     * Read by DeepLinkObserver to resolve deep link values that are not promo codes.
     */
    lateinit var intentHandler: Resolver
    /**
     * Holds the last observer created by setConnected(false). setConnected(true) disposes it but
     * keeps the reference.
     */
    var socketSubscription: LambdaObserver<Any?>? = null
    val buildParams: BuildParams = buildParams
    val backstack: Backstack = backstack
    val rootComponentFactoryProvider: RootComponentFactoryProvider = rootComponentFactoryProvider
    /**
     * Each ActionsRibNews argument is kept through the interface it is used as here, either a news
     * source or a consumer, so ActionsRibNews implements both.
     */
    val splashRibNewsSource: ObservableSource<*> = splashRibNewsSource
    val registrationRibNewsSource: ObservableSource<*> = registrationRibNewsSource
    val registrationRibActionsConsumer: Consumer<Any> = registrationRibActionsConsumer
    val onboardingRibNewsSource: ObservableSource<*> = onboardingRibNewsSource
    val dashboardRibActionsConsumer: Consumer<Any> = dashboardRibActionsConsumer
    val settingsRootRibNewsSource: ObservableSource<*> = settingsRootRibNewsSource
    val intentSource: ObservableSource<*> = intentSource
    val finishActivity: () -> Unit = finishActivity
    val feature: RootFeature = feature
    /**
     * Needs a RootActivityHolder in the build context, since !! throws otherwise. It keeps the
     * application context, the same object used to register and unregister the receiver.
     */
    val context: Context =
        (buildParams.buildContext.resolver.resolve(RootActivityHolder::class)!! as RootActivityHolder).activity.applicationContext
    /**
     * Callbacks from any thread post their RootTask or DeepLinkTask here, so the work runs later
     * on the main thread.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * One consumer per bound source, told apart by index. Indices 0 to 5 follow the binding order
     * in onCreate.
     */
    val featureListener = RootNewsConsumer(this, 0)
    val splashListener = RootNewsConsumer(this, 1)
    val registrationListener = RootNewsConsumer(this, 2)
    val onboardingListener = RootNewsConsumer(this, 3)
    val settingsListener = RootNewsConsumer(this, 4)
    val intentListener = RootNewsConsumer(this, 5)
    val connectivityReceiver = ConnectivityReceiver(this, 3)
    override fun getTag(): String = "RibRootInteractor"

    /**
     * Must follow onCreate, because unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    fun onDestroy() {
        context.unregisterReceiver(connectivityReceiver)
    }

    override fun requireForcedLogin() {
        logInfo("Принудительный вход по номеру телефона")
        handler.post(RootTask(this, 0))
    }

    override fun onCreate(nodeLifecycle: LifecycleRegistry) {
        // Stored first, because setConnected later reads this factory's component.
        val factory = (rootComponentFactoryProvider as ComponentProvider).acquire(nodeLifecycle) as RootComponentFactory
        rootComponentFactory = factory
        val component = factory.component
        intentHandler = Resolver(
            ((component.graph.navigationModuleProvider.value as ComponentProvider)
                .get(component.scope) as NavigationModule).navigator.value as Navigator,
            listOf(
                PredefinedActionHandler(3),
                PredefinedActionHandler(4),
                BridatecActionHandler(),
                PredefinedActionHandler(2),
                PredefinedActionHandler(5),
                PredefinedActionHandler(1),
                PredefinedActionHandler(0),
                UriHandler()
            )
        )
        // The binder is built on the node lifecycle, so these six bindings follow that lifecycle.
        val lifecycleEventBinder = Binder(nodeLifecycle)
        lifecycleEventBinder.bind(Pair(feature.news, featureListener))
        lifecycleEventBinder.bind(Pair(splashRibNewsSource, splashListener))
        lifecycleEventBinder.bind(Pair(registrationRibNewsSource, registrationListener))
        lifecycleEventBinder.bind(Pair(onboardingRibNewsSource, onboardingListener))
        lifecycleEventBinder.bind(Pair(settingsRootRibNewsSource, settingsListener))
        lifecycleEventBinder.bind(Pair(intentSource, intentListener))
        nodeLifecycle.addObserver(InteractorLifecycleObserver(this))
        val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        context.registerReceiver(connectivityReceiver, intentFilter)
        AppsFlyerLib.getInstance().subscribeForDeepLink(AppsFlyerDeepLinkListener(this))
    }

    override fun showUpdateRequired(mode: LoginMode) {
        // Only REQUIRED posts a task, and any other mode is ignored.
        if (mode == LoginMode.REQUIRED) {
            handler.post(RootTask(this, 1))
        }
    }

    /**
     * Returns true after finishing the activity once exit has started, and true with no action
     * while an update session runs. Otherwise it returns false.
     */
    override fun handleBackPress(): Boolean {
        val store: RootFeature = feature
        val state = store.get() as RootState
        var handled = true
        if (state.exitStarted) {
            finishActivity.invoke()
        } else if (!(store.get() as RootState).updateSessionStarted) {
            handled = false
        }
        return handled
    }

    // true disposes the current socket subscription, false opens a new socket connection
    fun setConnected(isConnected: Boolean) {
        if (isConnected) {
            val subscription = socketSubscription
            if (subscription != null) {
                DisposableHelper.dispose(subscription)
            }
        } else {
            val component = rootComponentFactory.component
            val socketClient = (component.graph.networkModuleProvider()
                .get(component.scope) as NetworkModule).socketClient.value as SocketClient
            // The token check, the state check and the switch to CONNECTING all run under the
            // client's lock. So of two concurrent calls, only one can start a connection, and the
            // other sees CONNECTING and skips.
            val connection: z9.k_2<*> = synchronized(socketClient) {
                val accessToken = socketClient.tokenProvider.getJwt()?.accessToken
                // Connects only with an access token and only while the state is NONE. For
                // example, a null token logs accessTokenIsNull=true and makes no connection.
                if (accessToken != null && socketClient.state == ConnectionState.NONE) {
                    socketClient.state = ConnectionState.CONNECTING
                    val retried = la.h0_2(socket.SocketHandshake(socketClient))
                        .g(FunctionAdapter(SocketCallback(socketClient, 2), 23), Int.MAX_VALUE)
                        .o(socketClient.reconnectMapper)
                    val delayed = retried.o(RetryFunction(RetryWithDelay(5, 1, 5L), 6))
                    val mapped = la.p0_2(delayed, FunctionAdapter(SocketCallback(socketClient, 3), 24), 1)
                    la.p_2(mapped, ea.g_2.d, DisposeAction(socketClient, 6), 1)
                } else {
                    socketClient.logDebug(
                        "skip connectToSocket. accessTokenIsNull=${accessToken == null} connectionState=${socketClient.state.label}"
                    )
                    la.u_2.d
                }
            }
            // The observer is subscribed, handed to manage and stored even on the skip branch, so
            // setConnected(true) disposes the most recent one.
            val observer = LambdaObserver<Any?>(ea.g_2.d, ea.g_2.e, ea.g_2.c, ea.g_2.d)
            connection.subscribe(observer)
            manage(observer)
            socketSubscription = observer
        }
    }
}
