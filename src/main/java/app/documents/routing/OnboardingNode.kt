/*
 * Builds the onboarding feature when the node is created and connects its news, plus several other
 * news streams, to navigation consumers. onCreate gets a component tied to the node lifecycle,
 * settles the push-permission flag, and creates the initial state. It then assembles a feature
 * store from a bootstrapper, actor, reducer, post-processor and news publisher. Each stream,
 * including one filtered from the messaging component's action holder, is bound through a
 * lifecycle binder to its own NavigationConsumer, identified by a kind from 0 to 9. The
 * bootstrapper is started last, after every binding is in place.
 */
package app.documents.routing

import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleRegistry
import io.reactivex.functions.Consumer
import app.binder.createBinder as binder
import app.bytes.ComponentFactoryProvider
import app.download.BuildParams
import app.event3.ReducerFunction as OnboardingNewsPublisher
import app.event3.EffectFilter as OnboardingPostProcessor
import app.event3.OnboardingResultMapper
import app.event3.ProfileRefreshAction
import app.event3.ProfileState2
import app.event3.StateFilter as ReducerFunction
import app.event3.RootOnboardingActor
import app.model.BaseRib
import app.model.RootActivityHolder
import app.backstack.Backstack
import app.news.NewsConsumer
import app.view.ProfileUpdate as OnboardingParams
import app.di.ServiceLocator as OnboardingComponent
import app.di3.MessagingComponent
import app.relay.ActionsRibNews
import app.chat.util.createStateHolder
import component.holder.profileRepositoryOf
import store.FeatureStore as ComposeConfig

internal class OnboardingNode(
    private val buildParams: BuildParams,
    val backstack: Backstack,
    private val onboardingComponentFactoryProvider: ComponentFactoryProvider,
    val ribNewsConsumer: NewsConsumer,
    private val ribCitizenshipInputNewsObservable: ActionsRibNews,
    private val uploadPhotoOfDocsRootNewsObservable: ActionsRibNews,
    private val ribBankDataInputNewsObservable: ActionsRibNews,
    private val ribAddressInputNewsObservable: ActionsRibNews,
    private val ribRefusalByFnsNewsObservable: ActionsRibNews,
    private val ribWaitingScreenNewsObservable: ActionsRibNews,
    private val ribRalreZaNewsObservable: ActionsRibNews,
    private val pushPermissionNewsObservable: ActionsRibNews
) : BaseRib(buildParams) {

    /**
     * Assigned in onCreate, and reading it earlier throws UninitializedPropertyAccessException;
     * the state holder's lambda reads feature.state, so it must only run after that assignment.
     */
    lateinit var feature: ComposeConfig

    // Feature and child news are routed by NavigationConsumer, one kind each
    private val featureListener = NavigationConsumer(this, 0)
    private val citizenshipNewsListener = NavigationConsumer(this, 1)
    private val uploadDocsNewsListener = NavigationConsumer(this, 2)
    private val bankDataNewsListener = NavigationConsumer(this, 3)
    private val addressNewsListener = NavigationConsumer(this, 4)
    private val refusalNewsListener = NavigationConsumer(this, 5)
    private val waitingNewsListener = NavigationConsumer(this, 6)
    private val ralreZaNewsListener = NavigationConsumer(this, 7)
    private val pushPermissionNewsListener = NavigationConsumer(this, 8)
    /**
     * Kind 9 takes the filtered messaging actions rather than a child screen's news.
     */
    private val filterNewsListener = NavigationConsumer(this, 9)

    override fun onCreate(nodeLifecycle: LifecycleRegistry) {
        val component = onboardingComponentFactoryProvider.acquire<OnboardingComponent>(nodeLifecycle)
        val pushPermissionStore = component.docRules.value

        // The onboarding push prompt stays pending only when notifications are off on Android 13+
        if (!pushPermissionStore.pushPermissionWasRequested) {
            // Once true, the flag is never reset here. For example, with notifications off on API
            // 33, false is stored and the check repeats on the next creation; on API 32, true is
            // stored even with notifications off.
            pushPermissionStore.pushPermissionWasRequested =
                !(notificationsOff() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        }

        // Unchecked cast: a payload of any other type throws ClassCastException here.
        val onboardingParams = buildParams.payload as OnboardingParams
        // Given a fresh ProfileState2 built from the payload profile and a lambda reading
        // feature.state; the result is cast back to ProfileState2, and its enabled flag seeds the
        // bootstrapper.
        val initialState = node.node().createStateHolder(ProfileState2(onboardingParams.profile))
            .b(ProfileState2::class) { feature.state } as ProfileState2
        val bootstrapper = ProfileRefreshAction(initialState.enabled, onboardingParams)

        val dependencies = component.dependency
        // Receives the same pushPermissionStore instance whose flag was just settled above.
        val actor = RootOnboardingActor(
            profileRepositoryOf(dependencies),
            component.selfEmployedRepository(),
            app.inject.ServiceLocator(dependencies).repository.value,
            onboardingParams.profile,
            dependencies.analyticsTracker(),
            component.onboardingRepository.value,
            pushPermissionStore
        )

        val onboardingFeature = ComposeConfig(
            initialState = initialState,
            bootstrapper = bootstrapper,
            wishToAction = OnboardingResultMapper.MAPPER_WISH,
            actor = actor,
            reducer = ReducerFunction(),
            postProcessor = OnboardingPostProcessor(),
            newsPublisher = OnboardingNewsPublisher()
        )
        // Added to the node's disposables before it is exposed through the feature field.
        addDisposable(onboardingFeature)
        feature = onboardingFeature

        // Messaging actions keyed "OnboardNotifications"; they go to filterNewsListener, kind 9.
        val filterNewsObservable = dependencies.component.sessionLazy.value.get<MessagingComponent>(dependencies.key)
            .actionsHolder
            .filterBy("OnboardNotifications")

        // Sources are paired with listeners by name, not by their order in this block; address is
        // bound before bank data, although bank data has the lower kind.
        with(binder(nodeLifecycle)) {
            bind(feature.news to featureListener)
            bind(ribCitizenshipInputNewsObservable to citizenshipNewsListener)
            bind(uploadPhotoOfDocsRootNewsObservable to uploadDocsNewsListener)
            bind(ribAddressInputNewsObservable to addressNewsListener)
            bind(ribBankDataInputNewsObservable to bankDataNewsListener)
            bind(ribRefusalByFnsNewsObservable to refusalNewsListener)
            bind(ribWaitingScreenNewsObservable to waitingNewsListener)
            bind(ribRalreZaNewsObservable to ralreZaNewsListener)
            bind(pushPermissionNewsObservable to pushPermissionNewsListener)
            bind(filterNewsObservable to filterNewsListener)
        }

        // Started only after all ten bindings exist, so every listener is attached before the
        // bootstrapper runs.
        bootstrapper.start()
    }

    /**
     * Returns true if notifications are disabled for the whole app, if any channel has importance
     * NONE (Android 8+), or if any channel's group is blocked (Android 9+). For example, enabled
     * app-wide with one muted channel returns true.
     */
    private fun notificationsOff(): Boolean {
        // The !! throws NullPointerException if the resolver has no RootActivityHolder.
        val activityHolder = buildParams.buildContext.resolver.resolve(RootActivityHolder::class)!! as RootActivityHolder
        val notificationManager = NotificationManagerCompat.from(activityHolder.activity)
        val areNotificationsEnabled = notificationManager.areNotificationsEnabled()

        if (!areNotificationsEnabled) return true

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            for (channel in notificationManager.notificationChannels) {
                if (channel.importance == NotificationManagerCompat.IMPORTANCE_NONE)
                    return true
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    // Channels with no group, or whose group lookup returns null, pass this check.
                    channel.group?.let { notificationManager.getNotificationChannelGroup(it) }?.let {
                        if (it.isBlocked) return true
                    }
            }
        }

        // Reached only when notifications are enabled app-wide and no channel or group check
        // returned true; below Android 8, only the app-wide check applies.
        return false
    }
}
