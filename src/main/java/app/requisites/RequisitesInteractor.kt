/*
 * Drives the bank requisites screen. onAttach builds a feature store from the saved state, a
 * repository-backed actor, a bootstrapper, a reducer and a news publisher, then binds its news and
 * the outside actions to two EventRouter instances. bindView connects RequisitesView and the
 * feature in both directions through mapper objects. Call order matters: feature is lateinit and
 * set in onAttach, so bindView, handleBackPress and the kind-1 router all need onAttach to have
 * run first.
 */
package app.requisites

import app.store.FeatureStore as u0_2
import app.onboarding.bank.BankAction
import app.onboarding.bank.BankEffect
import app.onboarding.bank.BankState
import app.download.BuildParams
import app.binder.createBinder
import app.chat.util.createStateHolder
import app.provider.ActivityProvider
import app.requisites.BackRequest as BackPressed
import bindings.Sources
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import ui.host.ChatEventSource
import androidx.lifecycle.LifecycleRegistry
import app.model.BaseRib
import app.model.ChildNode as RibNode
import loading.state.Loading
import loading.state.LoadingSuccess
import app.bytes.ComponentFactoryProvider as DashboardComponentFactoryProvider
import app.onboarding.bank.MainBankRequisitesActor as BankRequisitesActor
import app.onboarding.bank.ConditionalSource as BankRequisitesBootstrapper
import app.onboarding.bank.BankRequisitesReducer as BankRequisitesNewsPublisher
import app.onboarding.bank.StateReducer as BankRequisitesReducer
import app.onboarding.bank.State as BankRequisitesState
import app.bankaccount.RequisitesModelMapper as BankAccountRouter
import app.bankaccount.DefaultEventMapper as BankAccountStore
import bank.requisites.RequisitesView
import app.di3.ScopedInstance
import profile.component.ProfileComponent as DashboardComponent

class RequisitesInteractor(
    buildParams: BuildParams,
    private val dashboardComponentFactoryProvider: DashboardComponentFactoryProvider,
    val ribNewsConsumer: Consumer<Any>,
    private val actionsObservable: ObservableSource<Any>
) : BaseRib(buildParams) {

    // сохраним фичу, чтобы мы могли потом в ней делать что то
    lateinit var feature: u0_2<BankRequisitesState, BankAction, BankEffect, BankState>

    override fun bindView(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {
        // The view must be a RequisitesView, or this cast throws ClassCastException.
        view as RequisitesView
        com.bumptech.glide.c_2.L(view, viewLifecycle)
        // создаем лайфсикл стейт, который нужен если надо что то подписать к лайфсайклу
        createBinder(viewLifecycle).run {
            // если хотим подписать пару то пишем в лайфсайкл стейт
            bind(Sources.using(view to feature, BankAccountStore()))
            // In the reverse direction, BankAccountRouter maps feature output for the view and
            // needs a Context taken from that view.
            bind(Sources.using(
                feature to view,
                BankAccountRouter(ActivityProvider.contextOf(view))
            ))
        }
    }

    override fun onAttach(nodeLifecycle: LifecycleRegistry) {
        // BankRequisitesState(null) is the initial value given to the holder.
        val stateHolder = (node.get() as RibNode).createStateHolder(BankRequisitesState(null))

        // Берем модель из стейт холдера, она нужна для бутстрапа
        val state = stateHolder.b(BankRequisitesState::class, { feature.state }) as BankRequisitesState

        /*кастим*/
        val source = ((dashboardComponentFactoryProvider as ScopedInstance).acquire(nodeLifecycle) as DashboardComponent)
            .getRepository()

        val actor = BankRequisitesActor(source)
        // Only a LoadingSuccess result passes true; Loading, any other result, or null all pass
        // false.
        val bootstrapper = BankRequisitesBootstrapper(state.bankAccountLoadingResult is LoadingSuccess)

        //Ридюсер должен изменять состояние
        val reducer = BankRequisitesReducer()
        val newsPublisher = BankRequisitesNewsPublisher()
        val feature = u0_2<BankRequisitesState, BankAction, BankEffect, BankState>(state, bootstrapper, actor, reducer, newsPublisher, 32)
        addDisposable(feature)
        // The field is assigned before the binders below, because the routers read feature when
        // events arrive.
        this.feature = feature

        createBinder(nodeLifecycle).run {
            // Feature news goes to the kind-0 router and outside actions go to the kind-1 router,
            // with both bindings tied to nodeLifecycle.
            bind(feature.news to newsEventConsumer)
            bind(actionsObservable to bootstrapEventConsumer)
        }
    }

    /**
     * These initializers run at construction, so both routers exist before onAttach binds them.
     */
    private val bootstrapEventConsumer = EventRouter(
        owner = this,
        kind = 1
    )

    private val newsEventConsumer = EventRouter(
        owner = this,
        kind = 0
    )


    override fun handleBackPress(): Boolean {
        // Back is consumed only while loading: BackRequest then goes to ribNewsConsumer and true
        // is returned; otherwise the result is false and the press is not handled here.
        return if ((feature.state as BankRequisitesState).bankAccountLoadingResult is Loading) {
            ribNewsConsumer.accept(BackPressed)
            true
        } else false
    }
}
