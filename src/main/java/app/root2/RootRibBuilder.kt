package app.root2

import app.blockscreen.BlockScreenBuilder
import app.di3.AppComponent
import app.di3.MessagingHolder
import app.di3.ScopedInstance
import app.download.BuildParams
import app.backstack.Backstack
import app.messaging.RootActivityLambda
import app.model.ModelBase
import app.model.Resolver
import app.payload.RibBuilder
import app.relay.ActionsRibNews
import app.root.SessionState
import app.splash.SplashRibBuilder
import com.google.firebase.messaging.u_2
import documents.injection.RootComponentFactory
import io.reactivex.ObservableSource
import javax.inject.Provider
import kotlin.reflect.KClass
import loading.LoadingLayoutBuilder
import registration2.RegistrationRib
import ru.mirorio.app.RootActivity

/**
 * Wires the root of the app's screens: one router over the root back stack, which starts at the
 * splash, and the root interactor, which hears the children through relays that both sides share.
 *
 * @param rootComponentFactoryProvider the root component's scope (AppComponent.rootInstance); the
 *  interactor and every child acquire their components from it.
 * @param intentSource the activity's launch and new intents.
 * @param finishActivity closes the activity (back on the last screen, the block screens' close).
 */
class RootRibBuilder(
    private val rootComponentFactoryProvider: ScopedInstance,
    private val intentSource: ObservableSource<*>,
    private val finishActivity: () -> Any,
) : RibBuilder() {

    /**
     * Created once per builder, so a rebuilt root (after the activity is recreated) talks to its
     * children over the same relays. Each goes to one child and to the interactor.
     */
    private val splashNewsRelay = ActionsRibNews.create()
    private val registrationNewsRelay = ActionsRibNews.create()
    private val registrationActionsRelay = ActionsRibNews.create()
    private val onboardingNewsRelay = ActionsRibNews.create()
    private val dashboardActionsRelay = ActionsRibNews.create()
    private val settingsNewsRelay = ActionsRibNews.create()
    private val settingsActionsRelay = ActionsRibNews.create()

    /**
     * The payload is the activity's component holder (its a the activity, its d the app
     * component): the children's builders reach their dependencies through it.
     */
    override fun build(buildParams: BuildParams): RootRib {
        val holder = buildParams.payload as u_2
        val activity = holder.a as RootActivity
        // The root feature lives as long as the activity that shows the root; it starts from the
        // session state the activity's state store kept (a new one on a fresh start).
        val initialState = activity.stateStoreOwner
            .getOrCreateStore(STORE_KEY, activity.lifecycle, NewSessionState)
            .get<SessionState>(SessionState::class, RootActivityLambda(activity, 6))
        val feature = rootComponentFactoryProvider
            .acquire<RootComponentFactory>(activity.lifecycle)
            .component
            .feature(initialState)
        val backstack = Backstack(SplashRoute, buildParams)
        val interactor = RootInteractor(
            backstack,
            splashNewsRelay,
            registrationNewsRelay,
            onboardingNewsRelay,
            settingsNewsRelay,
            intentSource,
            registrationActionsRelay,
            dashboardActionsRelay,
            { finishActivity() },
            buildParams,
            feature,
            rootComponentFactoryProvider,
        )
        val router = RootRouter(
            buildParams,
            backstack,
            splashBuilderProvider = Provider { SplashRibBuilder(rootComponentFactoryProvider, splashNewsRelay) },
            registrationBuilderProvider = Provider { RegistrationRib((holder.d as AppComponent).registrationScope.value, MessagingHolder(holder), registrationNewsRelay, registrationActionsRelay) },
            onboardingRibProvider = Provider { app.documents.routing.RootOnboardingBuilder((holder.d as AppComponent).getPaymentScope(), MessagingHolder(holder), onboardingNewsRelay) },
            dashboardRibProvider = Provider { app.dashboard2.RootDashboardBuilder((holder.d as AppComponent).getProfileScope(), app.di3.EdoRibBuilder(holder, settingsActionsRelay, dashboardActionsRelay), dashboardActionsRelay, dashboardActionsRelay, settingsNewsRelay, settingsActionsRelay) },
            blockScreenBuilderProvider = Provider { BlockScreenBuilder { finishActivity() } },
            loadingLayoutBuilderProvider = Provider { LoadingLayoutBuilder() },
        )
        // Router first, interactor second, as in the other root builders.
        return RootRib(buildParams, listOf(router, interactor), interactor)
    }

    private companion object {
        /** The key of the root's states in the activity's state store. */
        const val STORE_KEY = "RootRib"
    }

    /** A fresh session state for a start with nothing kept: no pending request, no stop, no flags. */
    private object NewSessionState : Resolver {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ModelBase> resolve(state: KClass<*>): T =
            SessionState(null, 0L, false, false) as T
    }
}
