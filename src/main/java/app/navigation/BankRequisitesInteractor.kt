/*
 * Runs the bank requisites node. onCreate restores or seeds a BankAccountState, builds the
 * BankAccountStore around the profile repository, and binds four news streams to
 * InteractorNewsConsumer instances. Those consumers call back into this interactor's backstack,
 * relays and feature. feature is lateinit and set only in onCreate, so no consumer may run before
 * it.
 */
package app.navigation

import androidx.lifecycle.LifecycleRegistry
import app.bytes.ComponentFactoryProvider
import app.chat.util.createStateHolder
import app.di3.ScopedInstance
import app.download.BuildParams
import app.model.BaseRib
import app.model.ChildNode
import profile.component.ProfileComponent
import app.state5.BankAccountActor
import app.state5.BankAccountBootstrapper
import app.state5.BankAccountNewsPublisher
import app.state5.State as BankAccountState
import app.state5.BankAccountStore
import app.state5.EditBankAccountReducer
import app.backstack.Backstack
import app.binder.createBinder as createLifecycleState
import app.news.NewsConsumer
import app.observable.ActionsObservable
import app.relay.ActionsRibNews

class BankRequisitesInteractor(
    val buildParams: BuildParams,
    val backstack: Backstack,
    val dashboardComponentFactoryProvider: ComponentFactoryProvider,
    val ribBankRequisitesNewsConsumer: NewsConsumer,
    mainBankRequisitesNewsObservableSource: ActionsRibNews,
    mainBankRequisitesActionsConsumer: ActionsRibNews,
    bankDataInputNewsObservableSource: ActionsRibNews,
    bankDataInputActionsConsumer: ActionsRibNews,
    verificationByCodewordNewsObservable: ActionsRibNews,
) : BaseRib(buildParams) {

    /**
     * Each relay is kept under the interface it is used through here: the observables are bound as
     * sources in onCreate, and the consumers are given actions by InteractorNewsConsumer.
     */
    val mainBankRequisitesNewsObservable: ActionsObservable = mainBankRequisitesNewsObservableSource
    val mainBankRequisitesActionsConsumer: NewsConsumer = mainBankRequisitesActionsConsumer
    val bankDataInputNewsObservable: ActionsObservable = bankDataInputNewsObservableSource
    val bankDataInputActionsConsumer: NewsConsumer = bankDataInputActionsConsumer
    val verificationByCodewordNewsObservable: ActionsObservable = verificationByCodewordNewsObservable

    /**
     * The integer picks the branch of InteractorNewsConsumer.accept, and each branch casts the
     * item to one type. Each consumer must therefore be bound only to the stream emitting that
     * type, or accept throws ClassCastException.
     */
    val bankRequisitesNewsConsumer = InteractorNewsConsumer(this, 0)
    val mainNewsConsumer = InteractorNewsConsumer(this, 1)
    val bankDataInputNewsConsumer = InteractorNewsConsumer(this, 2)
    val verificationNewsConsumer = InteractorNewsConsumer(this, 3)

    internal lateinit var feature: BankAccountStore

    override fun onCreate(nodeLifecycle: LifecycleRegistry) {
        val stateHolder = (node.childNode() as ChildNode).createStateHolder(
            BankAccountState("", "", null, null)
        )
        // The lambda supplies the state to keep for this node
        val state = stateHolder.b(BankAccountState::class) {
            feature.state
        } as BankAccountState

        val profileComponent = (dashboardComponentFactoryProvider as ScopedInstance).acquire(nodeLifecycle)
                as ProfileComponent

        val store = BankAccountStore(
            state,
            EditBankAccountReducer(),
            BankAccountActor(profileComponent.getRepository()),
            BankAccountNewsPublisher(),
            BankAccountBootstrapper(state.enabled),
        )
        // The store is registered as a disposable of this rib before it becomes feature, so its
        // teardown follows the rib's.
        addDisposable(store)
        feature = store

        // All four bindings below share this binder, which is created from the node lifecycle.
        val lifecycleBinder = createLifecycleState(nodeLifecycle)

        lifecycleBinder.bind(
            feature.news to bankRequisitesNewsConsumer
        )

        lifecycleBinder.bind(
            mainBankRequisitesNewsObservable to mainNewsConsumer,
        )

        lifecycleBinder.bind(
            bankDataInputNewsObservable to bankDataInputNewsConsumer,
        )
        lifecycleBinder.bind(
            verificationByCodewordNewsObservable to verificationNewsConsumer,
        )
        // The bootstrapper starts last, after all four bindings exist, so news produced at start
        // can reach the bound consumers.
        feature.bootstrapper.start()
    }

}
