/*
 * Drives the profile screen. onCreate builds a feature store from a retained or payload-derived
 * state, forwards its news to the consumer passed in, and subscribes to profile-update socket
 * events on the main thread. onViewCreated then binds the store's state to the ProfileView and the
 * view's events back to the store. The lateinit feature is shared by both methods and by
 * SocketUpdateHandler, so onCreate must run before either of them touches it.
 */
package profile

import io.reactivex.functions.Action as TerminalAction
import androidx.lifecycle.LifecycleRegistry
import app.binder.Binders as BaseRibBuilder
import com.bumptech.glide.c_2
import app.bytes.ComponentFactoryProvider
import bindings.Sources as Connections
import filedownload.ConsumerAdapter as FunctionConsumer
import profile.component.ProfileComponent as DashboardComponent
import app.di3.ScopedInstance as DashboardComponentFactory
import functions.Lists
import profile.menu.ProfileEventMapper
import profile.menu.ProfileMenuMapper
import store.FeatureStore as ComposeConfig
import app.news.NewsConsumer
import io.reactivex.internal.observers.LambdaObserver as Chain
import app.logging.ContextUtils
import app.provider.ActivityProvider as ViewUtils
import app.download.BuildParams
import profile2.ActionIdentity.Holder.IDENTITY as ActionIdentity
import profile2.DocumentsLoader
import profile2.ProfileReducer as ProfileActor
import profile2.ProfileEffectMapper as ProfileNewsPublisher
import profile2.State as ProfileState
import profile2.ProfileStateReducer
import app.model.BaseRib
import app.model.ChildNode as ComponentNode
import ui.host.ChatEventSource as RibView
import ui.host.ChatEventSource as ScreenView
import ru.mirorio.dashboard.ribs.repository.dto.SelfEmployedProfileUpdatedSocketDto
import app.chat.util.SavedStates as StateRestoration
import app.tags.Tagged
import actions2.ProfileView
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class ProfileInteractor(
    private val buildParams: BuildParams,
    private val dashboardComponentFactoryProvider: ComponentFactoryProvider,
    private val profileScreenRibNewsConsumer: NewsConsumer
) : BaseRib(buildParams), Tagged {

    override fun getTag() = "RibProfileInteractor"

    private val newsListener = profileScreenRibNewsConsumer

    /**
     * Assigned only in onCreate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var feature: ComposeConfig

    override fun onViewCreated(view: RibView, viewLifecycle: LifecycleRegistry) {
        view as ProfileView

        c_2.L(view, viewLifecycle)

        // Bound to the view lifecycle, unlike the node-lifecycle binder used in onCreate.
        BaseRibBuilder.createBinder(viewLifecycle).apply {
            // State reaches the view through ProfileMenuMapper, which is built with the view's
            // context.
            bind(
                Connections.using(
                    feature to view,
                    ProfileMenuMapper(ViewUtils.contextOf(view as ScreenView))
                )
            )
            // View events are mapped by ProfileEventMapper into inputs the feature accepts.
            bind(Connections.using(view to feature, ProfileEventMapper()))
        }
    }

    override fun onCreate(nodeLifecycle: LifecycleRegistry) {
        val node = nodeHolder.get() as ComponentNode
        // Throws ClassCastException unless the builder supplied a Payload.
        val shouldReviewPermissions = (buildParams.payload as Payload).profile.shouldReviewPermissions
        // Default used when nothing is retained: no elements, and the review flag taken from the
        // payload profile.
        val stateStore = StateRestoration.retained(
            node,
            ProfileState(
                elements = emptyList(),
                shouldReviewPermissions = shouldReviewPermissions
            )
        )
        // The lambda reads feature, which is only assigned further down, so it must not run before
        // setup finishes.
        val initialState = stateStore.b(ProfileState::class) { feature.state } as ProfileState
        val component = (dashboardComponentFactoryProvider as DashboardComponentFactory).acquire<DashboardComponent>(nodeLifecycle)
        // The bootstrapper is told whether the starting state already has elements: true for a
        // retained state carrying documents, false for the empty payload default.
        val createdFeature = ComposeConfig(
            initialState = initialState,
            bootstrapper = DocumentsLoader(initialState.elements.isNotEmpty()),
            reducer = ProfileStateReducer(),
            actor = ProfileActor(),
            newsPublisher = ProfileNewsPublisher(),
            wishToAction = ActionIdentity
        )
        // Registered so the store is disposed together with the interactor.
        addDisposable(createdFeature)
        feature = createdFeature

        // Every news item the feature publishes is forwarded to the consumer given to the
        // constructor.
        BaseRibBuilder.createBinder(nodeLifecycle).bind(feature.news to newsListener)

        // Only SelfEmployedProfileUpdated events are requested, decoded as
        // SelfEmployedProfileUpdatedSocketDto.
        val socketEvents = Lists.of("SelfEmployedProfileUpdated" to SelfEmployedProfileUpdatedSocketDto::class.java)
        // Delivered on the Android main thread, so the handlers touch the feature from that
        // thread.
        val messages = component.getRouter().observeTypes(socketEvents).observeOn(AndroidSchedulers.mainThread())
        // LambdaObserver slots in order: onNext uses handler mode 0, onError uses mode 1,
        // onComplete logs a message, and the last is the onSubscribe callback.
        val observer = Chain<Any?>(
            FunctionConsumer(SocketUpdateHandler(this, 0), 29),
            NewsConsumerAdapter(SocketUpdateHandler(this, 1)),
            TerminalAction { ContextUtils.logMessage(this, "Получили и обработали данные из сокета") },
            ea.g_2.d
        )
        messages.subscribe(observer)
        // The observer is itself the Disposable, so adding it ends the subscription with the
        // interactor's other disposables.
        addDisposable(observer)
    }
}
