package app.requisites

import app.root.u0_2
import androidx.lifecycle.LifecycleRegistry
import app.model.BaseRib
import app.model.ChildNode as RibNode
import loading.state.Loading
import app.bytes.ComponentFactoryProvider as DashboardComponentFactoryProvider
import app.onboarding.bank.BankRequisitesActor
import app.onboarding.bank.BankRequisitesBootstrapper
import app.onboarding.bank.BankRequisitesNewsPublisher
import app.onboarding.bank.BankRequisitesReducer
import app.onboarding.bank.BankRequisitesState
import app.bankaccount.BankAccountRouter
import app.bankaccount.BankAccountStore
import bank.requisites.RequisitesView
import app.messaging.StateFactory
import app.di3.ScopedInstance
import profile.component.DashboardComponent

class RequisitesInteractor(
    buildParams: xg.d_2,
    private val dashboardComponentFactoryProvider: DashboardComponentFactoryProvider,
    val ribNewsConsumer: ca.d_2,
    private val actionsObservable: z9.n_2
) : BaseRib(buildParams) {

    // сохраним фичу, чтобы мы могли потом в ней делать что то
    lateinit var feature: u0_2

    /**
     * Reads feature, so onAttach must have run first, or the lateinit access throws. The first
     * pair binds the view to the feature, and the second binds the feature to the view through the
     * router.
     */
    override fun onViewAttached(view: RequisitesView, viewLifecycle: LifecycleRegistry) {
        com.bumptech.glide.c_2.L(view, viewLifecycle)
        // создаем лайфсикл стейт, который нужен если надо что то подписать к лайфсайклу
        x5.b.p(viewLifecycle).run {
            // если хотим подписать пару то пишем в лайфсайкл стейт
            b(g9.g_2.r0(view to feature, BankAccountStore()))
            b(g9.g_2.r0(
                uh.b.e(feature to view),
                BankAccountRouter(e5.a_2.Z(view as l1.c_2))
            ))
        }
    }

    override fun onAttach(nodeLifecycle: LifecycleRegistry) {
        // The holder starts from BankRequisitesState(null), and the state read below comes from
        // this holder.
        val stateHolder = g5.f_2.w0(buildContext.node() as RibNode, BankRequisitesState(null))

        // Берем модель из стейт холдера, она нужна для бутстрапа
        val state = stateHolder.b(BankRequisitesState::class, StateFactory(this, 2)) as BankRequisitesState

        /*кастим*/
        val source = ((dashboardComponentFactoryProvider as ScopedInstance).acquire(nodeLifecycle) as DashboardComponent)
            .bankRequisitesSource()

        val actor = BankRequisitesActor(source)
        // state.autoLoad decides what the bootstrapper starts with.
        val bootstrapper = BankRequisitesBootstrapper(state.autoLoad)

        //Ридюсер должен изменять состояние
        val reducer = BankRequisitesReducer()
        val newsPublisher = BankRequisitesNewsPublisher()
        val feature = u0_2(state, bootstrapper, actor, reducer, newsPublisher, 32)
        // Registered so the feature is disposed together with this interactor.
        addDisposable(feature)
        // Set only after the feature is fully built, because handleBack and both EventRouter
        // instances read this field.
        this.feature = feature

        // Feature news goes to the kind 0 router, and incoming actions go to the kind 1 router.
        // Both bindings follow nodeLifecycle.
        x5.b.p(nodeLifecycle).run {
            a(feature.v to newsEventConsumer)
            a(actionsObservable to bootstrapEventConsumer)
        }
    }

    private val bootstrapEventConsumer = EventRouter(
        owner = this,
        kind = 1
    )

    private val newsEventConsumer = EventRouter(
        owner = this,
        kind = 0
    )


    /**
     * Back is consumed only while loadState is Loading: BackPressed is sent and true is returned.
     * Otherwise false lets the back press go on.
     */
    override fun handleBack(): Boolean {
        return if ((feature.a() as BankRequisitesState).loadState is Loading) {
            ribNewsConsumer.accept(BackPressed)
            true
        } else false
    }
}
