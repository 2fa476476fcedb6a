/*
 * A screen node that, on attach, builds a ProfileStore from the node's payload and binds six event
 * sources to consumers. News from the store and five outside observables each go to a
 * ProfileEventConsumer, imported as ProfileRootConsumer, built with this node and a distinct int.
 * onAttach runs in a fixed order: state, store, bindings, then the bootstrapper start.
 */
package app.bankaccount.routing

import androidx.lifecycle.LifecycleRegistry
import app.observable.ActionsObservable
import app.backstack.Backstack
import app.binder.createBinder
import app.chat.util.createStateHolder
import app.download.BuildParams
import app.model.BaseRib
import app.model.ChildNode
import app.news.NewsConsumer
import app.relay.ActionsRibNews
import app.bankaccount.routing.ProfileEventConsumer as ProfileRootConsumer
import app.chat.util.StateHolder as s2_2
import profile.flow.ProfileBootstrapper
import profile.flow.ProfileState
import profile.flow.ProfileStore

class ProfileRootNode(
    val buildParams: BuildParams,
    val backStack: Backstack,
    val rootProfileNewsConsumer: NewsConsumer,
    val rootProfileActionsObservable: ActionsObservable,
    profileRibNewsObservable: ActionsRibNews,
    rootBankRequisitesNewsObservable: ActionsRibNews,
    edoRibActionsConsumer: ActionsRibNews,
    rootLegalDocsNewsObservable: ActionsRibNews,
    rootSettingsRibNewsObservable: ActionsRibNews,
    val rootSettingsRibActionsConsumer: NewsConsumer,
) : BaseRib(buildParams) {

    /**
     * Constructor arguments typed ActionsRibNews are re-exposed as ActionsObservable or
     * NewsConsumer; these assignments compile only because ActionsRibNews can be used as both
     * types.
     */
    val profileRibNewsObservable: ActionsObservable = profileRibNewsObservable

    val rootBankRequisitesNewsObservable: ActionsObservable = rootBankRequisitesNewsObservable

    val edoRibActionsConsumer: NewsConsumer = edoRibActionsConsumer

    val rootLegalDocsNewsObservable: ActionsObservable = rootLegalDocsNewsObservable

    val rootSettingsRibNewsObservable: ActionsObservable = rootSettingsRibNewsObservable

    /**
     * Each consumer gets this node and its own int, 0 through 5, and the bindings in onAttach pair
     * each one with exactly one source.
     */
    val nodeListener = ProfileRootConsumer(this, 0)

    val subProfileListener = ProfileRootConsumer(this, 1)

    val subProfileOneInd = ProfileRootConsumer(this, 2)

    val subBankAccountOneInd = ProfileRootConsumer(this, 3)

    val subLegalDocsOneInd = ProfileRootConsumer(this, 4)

    val subSettingsOneInd = ProfileRootConsumer(this, 5)

    lateinit var feature: ProfileStore

    override fun onAttach(nodeLifecycle: LifecycleRegistry) {
        // Init Store
        val stateHolder: s2_2 = screenNode().createStateHolder(ProfileState((buildParams.payload as ProfilePayload).profile))
        // The lambda reads feature only when it is called; feature is lateinit and assigned only
        // after the store is built below, so calling it earlier throws
        // UninitializedPropertyAccessException.
        val stateFactory = { feature.state }
        val state = stateHolder.b(ProfileState::class, stateFactory) as ProfileState
        // The state holder above and this line both cast the payload to ProfilePayload, so any
        // other payload type throws ClassCastException.
        val store = ProfileStore(state, ProfileBootstrapper(buildParams.payload as ProfilePayload))
        addDisposable(store)
        feature = store

        //Assign listeners to subscribe
        val binder = createBinder(nodeLifecycle)
        binder.bind(Pair(feature.news, nodeListener))
        binder.bind(Pair(rootProfileActionsObservable, subProfileListener))
        binder.bind(Pair(profileRibNewsObservable, subProfileOneInd))
        binder.bind(Pair(rootBankRequisitesNewsObservable, subBankAccountOneInd))
        binder.bind(Pair(rootLegalDocsNewsObservable, subLegalDocsOneInd))
        binder.bind(Pair(rootSettingsRibNewsObservable, subSettingsOneInd))

        // Starts the feature once all bindings are in place
        feature.bootstrapper.start()
    }
}
