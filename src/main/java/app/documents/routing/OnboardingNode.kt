package app.documents.routing

import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleRegistry
import app.binder.createBinder as binder
import app.bytes.ComponentFactoryProvider
import app.download.BuildParams
import app.event3.OnboardingNewsPublisher
import app.event3.OnboardingPostProcessor
import app.event3.OnboardingResultMapper
import app.event3.ProfileRefreshAction
import app.event3.ProfileState2
import app.event3.ReducerFunction
import app.event3.RootOnboardingActor
import app.model.BaseRib
import app.model.RootActivityHolder
import app.backstack.Backstack
import app.news.NewsConsumer
import app.onboarding.OnboardingParams
import app.onboarding.di.OnboardingComponent
import app.relay.ActionsRibNews
import app.statekeeper.restoreState
import store.FeatureStore as ComposeConfig

internal class OnboardingNode(
    private val buildParams: BuildParams,
    val backstack: Backstack,
    private val onboardingComponentFactoryProvider: ComponentFactoryProvider,
    private val ribNewsConsumer: NewsConsumer,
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
     * Assigned partway through attachFeature; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var feature: ComposeConfig

    // Feature and child news are passed on to the parent
    private val featureListener: (Any) -> Unit = { news -> ribNewsConsumer.accept(news) }
    private val citizenshipNewsListener: (Any) -> Unit = { news -> ribNewsConsumer.accept(news) }
    private val uploadDocsNewsListener: (Any) -> Unit = { news -> ribNewsConsumer.accept(news) }
    private val bankDataNewsListener: (Any) -> Unit = { news -> ribNewsConsumer.accept(news) }
    private val addressNewsListener: (Any) -> Unit = { news -> ribNewsConsumer.accept(news) }
    private val refusalNewsListener: (Any) -> Unit = { news -> ribNewsConsumer.accept(news) }
    private val waitingNewsListener: (Any) -> Unit = { news -> ribNewsConsumer.accept(news) }
    private val ralreZaNewsListener: (Any) -> Unit = { news -> ribNewsConsumer.accept(news) }
    private val pushPermissionNewsListener: (Any) -> Unit = { news -> ribNewsConsumer.accept(news) }
    private val filterNewsListener: (Any) -> Unit = { news -> ribNewsConsumer.accept(news) }

    override fun attachFeature(nodeLifecycle: LifecycleRegistry) {
        // Throws ClassCastException if the provider returns any other component type.
        val component = onboardingComponentFactoryProvider.acquire(nodeLifecycle) as OnboardingComponent
        val pushPermissionStore = component.pushPermissionStore

        // The onboarding push prompt stays pending only when notifications are off on Android 13+
        if (!pushPermissionStore.askOnboardingPushStatus) {
            // Recomputed only while the flag is false and never reset here. With notifications off
            // on API 33 it stays false; with the same settings on API 32 it becomes true.
            pushPermissionStore.askOnboardingPushStatus =
                !(notificationsOff() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        }

        // The payload must be OnboardingParams, otherwise this cast throws.
        val onboardingParams = buildParams.payload as OnboardingParams
        // The lambda reads feature, which is assigned only below, so running it before then
        // throws.
        val initialState = restoreState(savedState.stateKeeper(), ProfileState2(onboardingParams.profile))
            .b(ProfileState2::class) { feature.state }
        // Built from the restored state, so a restored refreshRequired overrides the fresh
        // default.
        val bootstrapper = ProfileRefreshAction(initialState.refreshRequired, onboardingParams)

        val dependencies = component.dependencies
        val actor = RootOnboardingActor(
            dependencies.modules.profileApiProvider.get(dependencies.scope).profileApi(),
            component.onboardingRepository(),
            dependencies.modules.settingsProvider.get(dependencies.scope).settingsStorage,
            onboardingParams.profile,
            dependencies.analytics(),
            component.notificationsRepository,
            pushPermissionStore
        )

        val onboardingFeature = ComposeConfig(
            initialState = initialState,
            bootstrapper = bootstrapper,
            wishToAction = OnboardingResultMapper,
            actor = actor,
            reducer = ReducerFunction(),
            postProcessor = OnboardingPostProcessor(),
            newsPublisher = OnboardingNewsPublisher()
        )
        registerFeature(onboardingFeature)
        // Must be set before the bindings below read feature.news.
        feature = onboardingFeature

        // Only actions under this key reach filterNewsListener.
        val filterNewsObservable = dependencies.modules.actionsProvider.get(dependencies.scope)
            .actionsHolder
            .filterBy("OnboardNotifications")

        // All bindings are tied to nodeLifecycle and end with it.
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

        // Started last, after the feature is registered and every binding exists.
        bootstrapper.start()
    }

    /**
     * True if the app is disabled, any channel is muted, or its group is blocked. An empty channel
     * list falls through to false.
     */
    private fun notificationsOff(): Boolean {
        // Throws if no RootActivityHolder exists in the ancestry.
        val activityHolder = buildParams.ancestry.holders.get(RootActivityHolder::class)!! as RootActivityHolder
        val notificationManager = NotificationManagerCompat.from(activityHolder.activity)
        val areNotificationsEnabled = notificationManager.areNotificationsEnabled()

        if (!areNotificationsEnabled) return true

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            for (channel in notificationManager.notificationChannels) {
                if (channel.importance == NotificationManagerCompat.IMPORTANCE_NONE)
                    return true
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    // Group checks need API 28. A channel without a findable group is skipped.
                    notificationManager.getNotificationChannelGroup(channel.group)?.let {
                        if (it.isBlocked) return true
                    }
            }
        }

        return false
    }
}
