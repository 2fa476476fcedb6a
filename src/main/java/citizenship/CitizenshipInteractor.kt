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
import app.citizenship.flow.ScrollEvent
import app.di.ServiceLocator
import app.download.BuildParams
import app.model.BaseRib
import binder.mapTo
import com.bumptech.glide.justOrEmpty
import io.reactivex.functions.Consumer as NewsConsumer
import io.reactivex.internal.operators.observable.ObservableEmpty as EmptyCompletable
import ribs.withPair
import savedstate.retainState
import ui.mapper.StepViewStateMapper
import ui.mapper.UiEventMapper
import views.context

class CitizenshipInteractor(
    private val buildParams: BuildParams,
    private val onboardingComponentFactoryProvider: ComponentFactoryProvider,
    private val ribCitizenshipInputNewsConsumer: NewsConsumer<CitizenshipRibInput.CitizenshipRibOutput>
) : BaseRib(buildParams) {

    /**
     * Set in attach; attachView reads it, so attach must run first.
     */
    private lateinit var feature: CitizenshipStore

    /**
     * On ScrollingCompleted, emits BackClicked news carrying the consumer's payload; other events
     * are ignored.
     */
    private val viewEventListener = Consumer<CitizenshipViewEvent> {
        when (it) {
            is CitizenshipViewEvent.ScrollingCompleted -> {
                val payload = ribCitizenshipInputNewsConsumer.payload
                node.emitNews(payload, InputOutput.BackClicked)
            }
        }
    }

    override fun attachView(view: CitizenshipRibView, viewLifecycle: LifecycleRegistry) {
        view.bind(viewLifecycle)

        // These bindings are tied to viewLifecycle, not the node lifecycle.
        viewLifecycle.createStateHolder().run {
            // State reaches the view through StepViewStateMapper, which needs the view's
            // resources.
            bind((feature to view).withPair() mapTo StepViewStateMapper(view.context.resources))
            bind(
                view to feature mapTo UiEventMapper()
            )
            if (feature.bootstrapper.alreadyLoaded) {
                EmptyCompletable.INSTANCE
            } else {
                justOrEmpty(ScrollEvent)
            }
        }
    }

    override fun attach(nodeLifecycle: LifecycleRegistry) {
        val payload = buildParams.payload
        // Both the retained default and the restore fallback start from the payload with the last
        // field null.
        val state = node
            .retainState(
                CitizenshipState(
                    payload.stepNumber,
                    payload.stepsCount,
                    payload.citizenship,
                    null
                )
            )
            .restore(CitizenshipState::class) {
                CitizenshipState(
                    payload.stepNumber,
                    payload.stepsCount,
                    payload.citizenship,
                    null
                )
            }
        // Dependencies come from the provider tied to nodeLifecycle.
        val instance: ServiceLocator = onboardingComponentFactoryProvider
            .lifecycleParticipate(nodeLifecycle)
        // The bootstrapper takes citizenship from the restored state rather than directly from the
        // payload.
        val citizenshipFeature = CitizenshipStore(
            initialState = state,
            reducer = CitizenshipReducer(),
            actor = CitizenshipInputActor(
                promoCodeRepository = instance.promoCodeRepository,
                schedulersProvider = instance.schedulersProvider
            ),
            bootstrapper = CitizenshipBootstrapper(citizenship = state.citizenship),
            publisher = EffectToNews()
        )
        // Registered with addDisposable so its lifetime follows this rib.
        addDisposable(citizenshipFeature)
        feature = citizenshipFeature

        // News is observed for the node's lifetime, outliving any one view.
        nodeLifecycle.createStateHolder().bind(
            feature.newsStream to viewEventListener
        )
    }

}
