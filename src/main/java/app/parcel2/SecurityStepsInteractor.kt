package app.parcel2

import account.AccountComponent
import androidx.lifecycle.LifecycleRegistry
import app.backstack.Backstack
import app.binder.createBinder
import app.chat.util.createStateHolder
import app.di3.ScopedInstance
import app.download.BuildParams
import app.model.BaseRib
import app.model2.ListPayload
import app.model2.SecurityStepsDelegated
import app.model2.SecurityStepsPassed
import app.news.NewsConsumer
import app.news.store.SourceBootstrapper
import app.observable.ActionsObservable
import app.parcel3.PdfPayload
import codeword.SuccessResult
import emailoutput.EmailOutput
import io.reactivex.functions.Consumer
import passwordoutput.PasswordSavedOutput
import pin.PinSetUp
import steps.state.MyFilesFragment
import steps.state.RefreshTokenIntent
import steps.state.SavedState
import steps.state.SetStepTypeAction
import steps.state.StepsActor
import steps.state.StepsDone
import steps.state.StepsNewsPublisher
import steps.state.StepsNoop
import steps.state.StepsReducer
import steps.state.StepsState
import store.FeatureStore

/**
 * The security steps container's interactor: its feature ([StepsActor], [StepsReducer]) goes
 * through the [payload]'s steps one by one; each step it gives replaces the screen on the
 * container's [backStack], a step's screen that is done asks for the next, and after the last the
 * registration ([newsConsumer]) is told [SecurityStepsPassed] (or [SecurityStepsDelegated] with
 * the error when a step cannot be shown). The feature's state is kept in the node's saved state,
 * so a restored container stays on its step.
 */
class SecurityStepsInteractor(
    buildParams: BuildParams,
    private val payload: ListPayload,
    val backStack: Backstack,
    private val authScope: ScopedInstance,
    private val setupPinNews: ActionsObservable,
    private val newsConsumer: NewsConsumer,
) : BaseRib(buildParams) {

    /** Built in onCreate. */
    lateinit var feature: FeatureStore

    override fun onCreate(nodeLifecycle: LifecycleRegistry) {
        val dependency = authScope.acquire<AccountComponent>(nodeLifecycle).dependency
        // Before the first step the index stands at -1; the label carries the user's id.
        val initial = StepsState(currentStepIndex = -1, idUser = payload.label, allSteps = payload.items.filterNotNull())
        val saved = node.node().createStateHolder(initial).b(SavedState::class) { (feature.state as StepsState).toParcelable() }
        val state = if (saved is SavedState) initial.fromParcelable(saved) as StepsState else initial
        // A restored container is already on its step: its bootstrapper loads no first step.
        val bootstrapper = SourceBootstrapper(skipLoading = state.currentStepIndex != -1, kind = 1)
        feature = FeatureStore(
            initialState = state,
            bootstrapper = bootstrapper,
            actor = StepsActor(dependency.ssoService()),
            reducer = StepsReducer(),
            newsPublisher = StepsNewsPublisher(),
        ).also { addDisposable(it) }

        with(createBinder(nodeLifecycle)) {
            bind(feature.news to Consumer<Any?> { news ->
                when (news) {
                    is RefreshTokenIntent -> backStack.replace(StepRoute(PdfPayload, news.refreshToken))
                    is SetStepTypeAction -> backStack.replace(StepRoute(news.stepType, null))
                    StepsNoop -> newsConsumer.accept(SecurityStepsPassed)
                    is StepsDone -> newsConsumer.accept(
                        SecurityStepsDelegated(IllegalStateException("No session to set the PIN over"))
                    )
                }
            })
            bind(setupPinNews to Consumer<Any?> { news ->
                if (news == PinSetUp) feature.accept(MyFilesFragment)
                if (news == PasswordSavedOutput) feature.accept(MyFilesFragment)
                if (news == SuccessResult.INSTANCE) feature.accept(MyFilesFragment)
            })
            // The e-mail step goes on whether the e-mail was saved or the user has none.
            bind(setupPinNews to Consumer<Any?> { news ->
                if (news is EmailOutput) feature.accept(MyFilesFragment)
            })
        }
        bootstrapper.start()
    }
}
