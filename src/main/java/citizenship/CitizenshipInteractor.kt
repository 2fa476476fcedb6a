/*
 * Runs the citizenship input step. attach builds a CitizenshipStore from the payload and a held or
 * fresh state, then sends its news to the onboarding consumer. bindView then links that store with
 * the view in both directions through mappers. attach must run before bindView, because feature is
 * lateinit and bindView reads it.
 */
package citizenship

import androidx.lifecycle.LifecycleRegistry
import app.bytes.ComponentFactoryProvider
import app.chat.util.createStateHolder
import app.citizenship.flow.CitizenshipBootstrapper
import app.citizenship.flow.CitizenshipInputActor
import app.citizenship.flow.CitizenshipReducer
import app.citizenship.flow.CitizenshipState
import app.citizenship.flow.CitizenshipStore
import app.citizenship.flow.EffectToNews
import app.di.ServiceLocator
import app.download.BuildParams
import app.model.BaseRib
import app.binder.Binders as ChatHelpers
import app.news.NewsConsumer
import app.provider.ActivityProvider
import app.service.CitizenshipRib as CitizenshipRibView
import bindings.Sources
import loading.state.LoadingSuccess
import ui.host.ChatEventSource
import ui.mapper.StepViewStateMapper
import ui.mapper.UiEventMapper

class CitizenshipInteractor(
    private val buildParams: BuildParams,
    private val onboardingComponentFactoryProvider: ComponentFactoryProvider,
    val ribCitizenshipInputNewsConsumer: NewsConsumer
) : BaseRib(buildParams) {

    /**
     * Set once in attach; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var feature: CitizenshipStore

    /**
     * Tells the feature's news to the onboarding root through [ribCitizenshipInputNewsConsumer].
     */
    private val viewEventListener = CitizenshipNewsConsumer(this)

    override fun bindView(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {
        // Checked cast: a view of another type throws ClassCastException, and after this line view
        // is smart-cast.
        view as CitizenshipRibView

        ChatHelpers.createLifecycleState(viewLifecycle).run {
            // Store states reach the view through StepViewStateMapper using the view's resources;
            // the next line sends view events back to the store through UiEventMapper.
            connect(Sources.withTransformer(feature to view, StepViewStateMapper(ActivityProvider.contextOf(view).resources)))
            connect(Sources.withTransformer(view to feature, UiEventMapper()))
        }
    }

    override fun attach(nodeLifecycle: LifecycleRegistry) {
        // The node's payload must be a citizenship Payload, or this cast throws.
        val payload = buildParams.payload as Payload
        // The state comes from createStateHolder for this node, with a fresh CitizenshipState
        // built from the payload as the default; the result is cast back to CitizenshipState.
        val state = createStateHolder(
                nodeProvider.get(),
                CitizenshipState(
                    payload.stepNumber,
                    payload.stepsCount,
                    payload.citizenship,
                    null
                )
            )
            .b(CitizenshipState::class) {
                CitizenshipState(
                    payload.stepNumber,
                    payload.stepsCount,
                    payload.citizenship,
                    null
                )
            } as CitizenshipState
        val instance: ServiceLocator = onboardingComponentFactoryProvider
            .acquire(nodeLifecycle)
        val citizenshipFeature = CitizenshipStore(
            initialState = state,
            reducer = CitizenshipReducer(),
            actor = CitizenshipInputActor(
                selfEmployedServiceRepository = instance.selfEmployedRepository(),
                analyticsTracker = instance.dependency.analyticsTracker()
            ),
            bootstrapper = CitizenshipBootstrapper(alreadyLoaded = state.requestCitizenshipsLoadingResult is LoadingSuccess),
            newsPublisher = EffectToNews()
        )
        addDisposable(citizenshipFeature)
        feature = citizenshipFeature

        // Bound through the node lifecycle, not the view lifecycle that bindView uses.
        ChatHelpers.createLifecycleState(nodeLifecycle).bind(
            feature.news to viewEventListener
        )
    }

}
