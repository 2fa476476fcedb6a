package dashboard.rib

import actions.CompletionAction
import androidx.lifecycle.LifecycleRegistry
import app.bytes.ComponentFactoryProvider
import app.chat.util.createStateHolder
import app.dashboard.DashboardEventMapper
import app.dashboard.DashboardStateMapper
import app.download.BuildParams
import app.messaging.RootDependencyProvider
import app.model.ChildNode
import app.model.MviRibInteractor
import app.socket.SocketMessage
import app.tags.Tagged
import com.badoo.mvicore.binder.using
import chat.ChatClient
import app.news.NewsConsumer
import documents.injection.DashboardComponent
import app.logging.logError
import app.rib.nodes.ScreenNode
import observers.SubscriptionObserver
import app.registration2.CachedSourceBootstrapper
import app.registration2.DashboardActor
import app.registration2.OptionKind
import app.registration2.RegistrationState
import app.registration2.RegistrationStore
import ribs.binderOf
import ribs.hostOf
import ribsupport.featureToView
import ru.mirorio.dashboard.ribs.repository.dto.SelfEmployedProfileUpdatedSocketDto
import ua.e_2 as AppSchedulers
import screen.DashboardView
import app.observable.ActionsObservable
import views.ViewLifecycleObserver
import views.bindLifecycle
import views.contextOf

internal class DashboardInteractor(
    private val buildParams: BuildParams,
    private val dashboardComponentFactoryProvider: ComponentFactoryProvider,
    val ribDashboardNewsConsumer: NewsConsumer,
    private val actionsObservable: ActionsObservable
) : MviRibInteractor<DashboardView>(buildParams), Tagged {

    override val tag = TAG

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

    override fun onViewCreated(view: DashboardView, viewLifecycle: LifecycleRegistry) {
        view.bindLifecycle(viewLifecycle)
        binderOf(viewLifecycle).run {

            bind(
                featureToView(feature to view) using
                    DashboardStateMapper(contextOf(view).resources)
            )

            bind(view to feature using DashboardEventMapper())

            // View-level news. Outer news is bound separately in onCreate.
            bind(feature.news to view.newsConsumer)

            bind(actionsObservable to featureEventConsumer)

            viewLifecycle.addObserver(ViewLifecycleObserver(view, 5))

            // Signalled last, after every binding exists, so what the bootstrapper emits reaches
            // the view.
            feature.bootstrapper.emitSignal()
        }
    }

    override fun onCreate(nodeLifecycle: LifecycleRegistry) {
        val component = dashboardComponentFactoryProvider.acquire(nodeLifecycle) as DashboardComponent
        val dependencies = component.dependencies
        val chatSession = dependencies.root.chatComponentHolder.value.get(dependencies.scope).session.value
        val node = nodeRef.get() as ChildNode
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
            userName = userName,
            products = emptyList(),
            businessActivityId = businessActivityId,
            registrationStatus = registrationStatus,
            shouldReviewPermissions = profile.shouldReviewPermissions,
            unreadMessages = if (chatSession.userToken != null) {
                // Only read when the chat session has a token; otherwise the count is 0. A missing
                // ChatClient instance throws.
                val chatClient = ChatClient.instance ?: throw Exception("Not initialized")
                chatClient.preferences.getInt("unread_messages_count", 0)
            } else 0
        )

        val provider = RootDependencyProvider(
            this@DashboardInteractor, 11
        )

        // The bootstrapper below takes userName from this restored state, not from initialState.
        val restoredState = createStateHolder(node, initialState)
            .restore(RegistrationState::class, provider)

        val store = RegistrationStore(
            restoredState,

            DashboardActor(
                dependencies.root.analytics.tracker(),
                component.dashboardRepository(),
                component.profileRepository(),
                dependencies.root.documentsComponentHolder.value.get(dependencies.scope).repository.value,
                hostOf(nodeRef.get() as ScreenNode)
            ),

            bootstrapper = CachedSourceBootstrapper(
                restoredState.userName
            )
        )
        // Disposed together with the interactor.
        addDisposable(store)
        feature = store

        // Bound to the node lifecycle, not the view one, so outer news flows even while no view
        // exists.
        binderOf(nodeLifecycle).bind(feature.news to viewEventConsumer)

        val messageTypes = listOf("SelfEmployedProfileUpdated" to SelfEmployedProfileUpdatedSocketDto::class.java)
        val messages = component.socketClient()
            .listen(messageTypes)
            .observeOn(AppSchedulers.io)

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
            logError(error, "Ошибка получения данных из сокета")
        }

        val observer = SubscriptionObserver(onSocketMessage, onSocketError, CompletionAction(this, 1))
        messages.subscribe(observer)
        // Disposing the observer ends the socket subscription along with the interactor.
        addDisposable(observer)
    }

    companion object {
        const val TAG = "RibDashboardInteractor"
    }
}
