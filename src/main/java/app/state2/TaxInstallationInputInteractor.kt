package app.state2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.binder.Binders
import app.download.BuildParams
import app.model.BaseRib
import app.news.NewsConsumer
import app.observable.ActionsObservable
import app.onboarding.tax.RalreZaInstallationView
import app.onboarding.tax.ToggleState
import app.onboarding.tax.VisibilityUiEvent
import app.talnoza.ActionReducer
import app.talnoza.BaseToken
import app.talnoza.EffectReducer
import app.talnoza.EffectToActionMapper
import app.talnoza.IdentityActionFn
import app.talnoza.InstanceI.INSTANCE as ResumeRouteAction
import app.talnoza.InstanceJ.INSTANCE as SkipLoadingAction
import app.talnoza.InstanceK.INSTANCE as FinishActivityAction
import app.talnoza.InstanceL.INSTANCE as HideLoadingAction
import app.talnoza.InstanceM.INSTANCE as ErrorStateAction
import app.talnoza.InstanceY.INSTANCE as ActivityOnResume
import app.talnoza.ScreenState
import app.talnoza.VisibilityAction
import app.talnoza.mapping.LoadingStateMapper
import app.talnoza.mapping.VisibilityUiEventMapper
import bindings.Sources
import store.FeatureStore as Feature
import ui.host.ChatEventSource

/**
 * The tax-service app installation screen: its buttons (install, go on without the app on this
 * phone, the chat) and each resume of its view go to its feature ([ActionReducer]); the feature's
 * news go on to the connection step as [State2]; the step's actions for it reach the feature.
 */
class TaxInstallationInputInteractor(
    buildParams: BuildParams,
    private val ribNewsConsumer: NewsConsumer,
    private val actionsObservable: ActionsObservable,
) : BaseRib(buildParams) {

    lateinit var feature: Feature

    /** The feature's news as the connection step reads them. */
    private val newsConsumer = NewsConsumer {
        ribNewsConsumer.accept(
            when (it as BaseToken) {
                // A resume: the step checks whether the tax service has the access already.
                HideLoadingAction -> Ready.INSTANCE
                // On without the app on this phone: access is given in it on another device.
                ResumeRouteAction -> Loading.INSTANCE
                // The install button: the step opens the store.
                SkipLoadingAction -> Failed.INSTANCE
                // A failed check: the step looks again, quietly, whether the app is installed now.
                ErrorStateAction -> Empty.INSTANCE
                // The chat button: the step reports the screen.
                FinishActivityAction -> Done.INSTANCE
                else -> throw IllegalArgumentException("Unexpected news: $it")
            }
        )
    }

    /** The step's actions (the check under way, its failure, idle) go to the feature. */
    private val actionsConsumer = NewsConsumer { feature.accept(it as VisibilityAction) }

    override fun initFeature(nodeLifecycle: LifecycleRegistry) {
        val installationFeature = Feature(
            initialState = ScreenState(null),
            wishToAction = IdentityActionFn,
            actor = ActionReducer(),
            reducer = EffectReducer(),
            newsPublisher = EffectToActionMapper(),
        )
        addDisposable(installationFeature)
        feature = installationFeature

        with(Binders.createBinder(nodeLifecycle)) {
            bind(feature.news to newsConsumer)
            bind(actionsObservable to actionsConsumer)
        }
    }

    override fun bindView(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {
        view as RalreZaInstallationView
        with(Binders.createBinder(viewLifecycle)) {
            bind(Sources.combine<ScreenState, ToggleState>(feature to view, LoadingStateMapper()))
            bind(Sources.combine<VisibilityUiEvent, VisibilityAction>(view to feature, VisibilityUiEventMapper()))
        }
        // Each resume (the first showing, or back from the store) is the feature's resume action.
        viewLifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) = feature.accept(ActivityOnResume)
        })
    }
}
