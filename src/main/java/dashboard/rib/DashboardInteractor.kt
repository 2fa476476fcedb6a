package dashboard.rib

import io.reactivex.functions.Action as CompletionAction
import io.reactivex.functions.Consumer
import app.logging.ContextUtils
import ui.host.ChatEventSource
import app.flags2.Toggles
import androidx.lifecycle.LifecycleRegistry
import app.bytes.ComponentFactoryProvider
import app.chat.util.createStateHolder
import app.dashboard.DashboardEventMapper
import app.dashboard.DashboardStateMapper
import app.download.BuildParams
import app.di3.ApiBaseUrl
import app.di3.ScopedInstance
import app.di4.ServiceHolder
import zalrorel.DocumentsRepository
import app.model.ChildNode
import app.model.BaseRib as MviRibInteractor
import app.socket.SocketMessage
import app.tags.Tagged
import com.badoo.mvicore.binder.using
import app.chat.BridatecApp as ChatClient
import app.inject.ServiceLocator as ChatComponent
import app.news.NewsConsumer
import profile.component.ProfileComponent as DashboardComponent
import app.logging.logError
import app.rib.nodes.ScreenNode
import io.reactivex.internal.observers.LambdaObserver as SubscriptionObserver
import app.registration2.CachedSourceBootstrapper
import app.registration2.DashboardActor
import app.registration2.OptionKind
import app.registration2.State as RegistrationState
import app.registration2.RegistrationStore
import app.binder.createBinder as binderOf
import ru.mirorio.dashboard.ribs.repository.dto.SelfEmployedProfileUpdatedSocketDto
import app.event4.DashboardRibView as DashboardView
import app.observable.ActionsObservable
import com.bumptech.glide.L as bindLifecycle
import app.provider.ActivityProvider.contextOf
import io.reactivex.schedulers.Schedulers

internal class DashboardInteractor(
    private val buildParams: BuildParams,
    private val dashboardComponentFactoryProvider: ComponentFactoryProvider,
    val ribDashboardNewsConsumer: NewsConsumer,
    private val actionsObservable: ActionsObservable
) : MviRibInteractor(buildParams), Tagged {

    override fun getTag() = TAG

    /**
     * This is assigned in onCreate. onViewCreated and both EventConsumers read it, so they must
     * run after onCreate or the lateinit access throws.
     */
    lateinit var feature: RegistrationStore

    /**
     * Kind 0 sends store news outward. Kind 1 (below) turns relay events into store actions.
     */
    private val viewEventConsumer = EventConsumer(this, 0)
    private val featureEventConsumer = EventConsumer(this, 1)

    override fun onViewCreated(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {
        view as DashboardView
        view.bindLifecycle(viewLifecycle)
        binderOf(viewLifecycle).run {

            bind(
                (feature to view) using
                    DashboardStateMapper(contextOf(view).resources)
            )

            bind(view to feature using DashboardEventMapper())

            // View-level news. Outer news is bound separately in onCreate.
            bind(feature.news to view.newsConsumer)

            bind(actionsObservable to featureEventConsumer)

            viewLifecycle.addObserver(observer.ViewLifecycleObserver(view, 5))

            // Signalled last, after every binding exists, so what the bootstrapper emits reaches
            // the view.
            feature.bootstrapper.emitSignal()
        }
    }

    override fun onCreate(nodeLifecycle: LifecycleRegistry) {
        val component = dashboardComponentFactoryProvider.acquire(nodeLifecycle) as DashboardComponent
        val dependencies = component.dependency
        val chatSession = ChatComponent(dependencies).repository.value
        val node = this.node.get() as ChildNode
        val profile = (buildParams.payload as ProfilePayload).profile

        // Parts are joined with single spaces; for example, "A", "B", "C" gives "A B C".
        val userName = buildString {
            append(profile.familyName).append(" ")
                .append(profile.givenName).append(" ")
                .append(profile.middleName)
        }

        val businessActivityId = profile.partnerId
        val registrationStatus = profile.registrationStatus

        val initialState = RegistrationState(
            fio = userName,
            elements = emptyList(),
            partnerId = businessActivityId,
            registrationStatus = registrationStatus,
            shouldReviewPermissions = profile.shouldReviewPermissions,
            fnsFeaturesToggle = Toggles(false, false),
            productsShowcaseStateModel = banking.ProductsShowcaseStateModel(),
            documentsStateModel = app.signing3.DocumentsStateModel(),
            unreadNotificationCount = 0,
            needToOpenVskByPush = false,
            unreadConversationCount = if (chatSession.isActive()) {
                // Only read when the chat session has a token; otherwise the count is 0. A missing
                // ChatClient instance throws.
                val chatClient = ChatClient.instance ?: throw Exception("Not initialized")
                chatClient.preferences.getInt("unread_messages_count", 0)
            } else 0
        )

        val provider = { feature.state }

        // The bootstrapper below takes userName from this restored state, not from initialState.
        val restoredState = createStateHolder(node, initialState)
            .restore(RegistrationState::class, provider) as RegistrationState

        val store = RegistrationStore(
            restoredState,

            DashboardActor(
                ApiBaseUrl.get(dependencies.component.context),
                component.getStore(),
                component.getRepository(),
                ((dependencies.component.scopedInstances.value as ScopedInstance)
                    .acquireWith(dependencies.key) as ServiceHolder).service.value as DocumentsRepository,
                dependencies.component.context.resources
            ),

            bootstrapper = CachedSourceBootstrapper(
                restoredState.elements.isNotEmpty()
            )
        )
        // Disposed together with the interactor.
        addDisposable(store)
        feature = store

        // Bound to the node lifecycle, not the view one, so outer news flows even while no view
        // exists.
        binderOf(nodeLifecycle).bind(feature.news to viewEventConsumer)

        val messageTypes = listOf("SelfEmployedProfileUpdated" to SelfEmployedProfileUpdatedSocketDto::class.java)
        val messages = component.getRouter()
            .observeTypes(messageTypes)
            .observeOn(Schedulers.io())

        val onSocketMessage: (SocketMessage) -> Unit = { message ->
            if (message is SelfEmployedProfileUpdatedSocketDto) {
                // Dispatch only on a change, so repeated socket messages with the same flag add no
                // actions.
                if (feature.state.shouldReviewPermissions != message.shouldReviewPermissions) {
                    feature.accept(
                        OptionKind(message.shouldReviewPermissions)
                    )
                }
            }
        }
        val onSocketError: (Throwable) -> Unit = { error ->
            logError(this, error, "Ошибка получения данных из сокета")
        }

        val observer = SubscriptionObserver<Any?>(
            Consumer { onSocketMessage(it as SocketMessage) },
            Consumer(onSocketError),
            CompletionAction { ContextUtils.logMessage(this, "Получили и обработали данные из сокета") },
            ea.g_2.d
        )
        messages.subscribe(observer)
        // Disposing the observer ends the socket subscription along with the interactor.
        addDisposable(observer)
    }

    companion object {
        const val TAG = "RibDashboardInteractor"
    }
}
