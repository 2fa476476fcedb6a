/*
 * Owns the create-check store and wires it to the view and to three news streams. onBuilt must run
 * before onViewCreated, because the view bindings read the lateinit feature that onBuilt sets.
 * onBuilt seeds the store state through a state holder. It then binds store news, company search
 * results and service results to three ActionConsumer instances for the node's lifecycle, and
 * starts the bootstrapper last. onViewCreated maps view events into the store and store state back
 * to the view for the view's lifecycle.
 */
package app.booking

import androidx.lifecycle.LifecycleRegistry

import com.bumptech.glide.c_2

import java.util.Calendar

import app.provider.ActivityProvider
import app.bytes.ComponentFactoryProvider
import app.chat.util.createStateHolder
import app.checks.create.ViewModelConsumer
import app.createcheck.CheckBootstrapper
import xn.CheckCreateUiEventMapper
import xn.CheckCreateViewStateMapper
import app.createcheck.CreateCheckActor
import app.createcheck.CreateCheckStore
import app.createcheck.IncomeState
import app.di3.ScopedInstance
import app.download.BuildParams
import app.model.BaseRib
import app.model.ChildNode
import bindings.Sources
import app.binder.Binders as ChatHelpers
import app.news.NewsConsumer
import payment.copy.IncomeType
import profile.component.ProfileComponent
import app.relay.ActionsRibNews
import app.backstack.Backstack
import app.observable.ActionsObservable
import ui.host.ChatEventSource

class DashboardNode(
    val backstack: Backstack,
    companySearchNewsObservable: ActionsRibNews,
    serviceNewsObservableSource: ActionsRibNews,
    val ribNewsConsumer: NewsConsumer,
    val buildParams: BuildParams,
    val dashboardComponentFactoryProvider: ComponentFactoryProvider
) : BaseRib(buildParams) {

    lateinit var feature: CreateCheckStore
    val companySearchNewsObservable: ActionsObservable = companySearchNewsObservable
    val serviceNewsObservableSource: ActionsObservable = serviceNewsObservableSource
    /**
     * The three consumers differ only in argCount, which picks what each one handles: store news,
     * company search results or service results.
     */
    val stateConsumer = ActionConsumer(this, argCount = 0)
    val actionConsumer = ActionConsumer(this, argCount = 1)
    val resultConsumer = ActionConsumer(this, argCount = 2)

    override fun onViewCreated(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {
        // The view must implement ViewModelConsumer, or this cast throws.
        val viewModel = view as ViewModelConsumer
        c_2.L(viewModel, viewLifecycle)
        ChatHelpers.createLifecycleState(viewLifecycle)
            .apply {
                bindConnection(Sources.connect(viewModel to feature, CheckCreateUiEventMapper()))
                bindConnection(
                    Sources.connect(
                        feature to viewModel,
                        CheckCreateViewStateMapper(ActivityProvider.contextOf(viewModel))
                    )
                )
            }
    }

    override fun onBuilt(nodeLifecycle: LifecycleRegistry) {
        val childNode = (nodeProvider.get() as ChildNode)
        // The default state uses the individual income type, the current calendar time and an
        // empty list. The lambda reads feature.state, which is only assigned further down, so it
        // must not run before that.
        val state = childNode.createStateHolder(
            IncomeState(
                IncomeType.INDIVIDUAL,
                false,
                null,
                null,
                false,
                Calendar.getInstance(),
                emptyList(),
                null
            )
        ).b(IncomeState::class) { feature.state } as IncomeState
        val createCheckStore = CreateCheckStore(
            state,
            actor = CreateCheckActor(
                ((dashboardComponentFactoryProvider as ScopedInstance).acquire(nodeLifecycle) as ProfileComponent).getStore()
            ),
            bootstrapper = CheckBootstrapper(
                state.enabled,
                (buildParams.payload as Payload).copiedCheck
            )
        )
        addDisposable(createCheckStore)
        feature = createCheckStore
        // The bindings follow the node lifecycle, not the view lifecycle, so results still reach
        // the consumers while no view exists.
        ChatHelpers.createLifecycleState(nodeLifecycle)
            .apply {
                bind(feature.news to stateConsumer)
                bind(companySearchNewsObservable to actionConsumer)
                bind(serviceNewsObservableSource to resultConsumer)
            }
        // Starts after the bindings above, so news produced at start already has consumers.
        feature.bootstrapper.start()
    }
}
