package app.settings2

import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleRegistry
import app.binder.Binders
import app.bytes.ComponentFactoryProvider
import app.di.ServiceLocator
import app.download.BuildParams
import app.model.BaseRib
import dialog.ConfirmDialog
import ru.selnotix.sol.R
import app.news.NewsConsumer
import app.observable.ActionsObservable
import app.provider.ActivityProvider
import app.settings4.SettingsRib
import app.settings4.SettingsUiEventMapper
import app.settings4.SettingsViewModelMapper
import app.tags.Tagged
import bindings.Sources as Connections
import io.reactivex.Observable
import profile.component.ProfileComponent as DashboardComponent
import settings.EffectToActionMapper
import settings.LoadSettings
import settings.PermissionsCheckResult
import settings.SettingsActor
import settings.SettingsReducer
import settings.State
import store.FeatureStore
import ui.host.ChatEventSource

/**
 * The settings screen's logic: the settings feature (read at the start, then the tax service
 * permissions), its state shown by [SettingsRib] and the view's events turned into its actions;
 * its news go up to the settings root through [ribSettingsNewsConsumer] (SettingsEventConsumer
 * kind 0), and what the root tells the screen comes in from [ribSettingsActionsObservable] (kind 1).
 * The payload must be a [ProfileHolder].
 */
class RibSettingsScreenInteractor(
    private val buildParams: BuildParams,
    private val dashboardComponentFactoryProvider: ComponentFactoryProvider,
    val ribSettingsNewsConsumer: NewsConsumer,
    private val ribSettingsActionsObservable: ActionsObservable,
) : BaseRib(buildParams), Tagged {

    override fun getTag() = "RibSettingsScreenInteractor"

    /** Set in [onCreate]; the view and the root's actions reach it only after that. */
    lateinit var feature: FeatureStore

    override fun onCreate(nodeLifecycle: LifecycleRegistry) {
        val profile = (buildParams.payload as ProfileHolder).profile
        val component = dashboardComponentFactoryProvider.acquire<DashboardComponent>(nodeLifecycle)
        val dependency = component.dependency
        val pinService = (dependency.component.ssoScope.value.acquireWith(dependency.key) as ServiceLocator).pinService.value
        val initialState = State(
            isLoading = true,
            profile = profile,
            isBiometryAvailable = false,
            isBiometryEnabled = false,
            // Until the tax service's check answers, what the profile says stands.
            permissionsState = if (profile.shouldReviewPermissions) {
                PermissionsCheckResult.USER_HAS_MISSING_PERMISSIONS
            } else {
                PermissionsCheckResult.USER_HAS_ALL_PERMISSIONS
            },
            missingPermissions = emptyList(),
            elements = mutableListOf(),
            shouldReviewPermissions = profile.shouldReviewPermissions,
        )
        val createdFeature = FeatureStore(
            initialState = initialState,
            bootstrapper = { Observable.just<Any>(LoadSettings) },
            actor = SettingsActor(buildParams, dependency.biometricAuthService(), pinService, component.getRepository()),
            reducer = SettingsReducer(),
            newsPublisher = EffectToActionMapper(),
        )
        addDisposable(createdFeature)
        feature = createdFeature

        // News and the root's actions follow the node, so they keep flowing while no view exists.
        Binders.createBinder(nodeLifecycle).apply {
            bind(feature.news to SettingsEventConsumer(this@RibSettingsScreenInteractor, 0))
            bind(ribSettingsActionsObservable to SettingsEventConsumer(this@RibSettingsScreenInteractor, 1))
        }
    }

    /** The popup that tells the user a change is done ([title]), with its one button. */
    fun showChangedPopup(@StringRes title: Int) {
        val context = ActivityProvider.contextOf((screenNode().host ?: screenNode().parentHost)!!)
        ConfirmDialog(
            context,
            context.getString(title),
            "",
            doneText = context.getString(R.string.settings_pin_change_popup_button),
        ).show()
    }

    override fun onViewCreated(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {
        view as SettingsRib
        Binders.createBinder(viewLifecycle).apply {
            bind(Connections.using(feature to view, SettingsViewModelMapper(ActivityProvider.contextOf(view))))
            bind(Connections.using(view to feature, SettingsUiEventMapper()))
        }
    }
}
