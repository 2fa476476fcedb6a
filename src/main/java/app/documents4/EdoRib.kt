/*
 * Runs the EDO screen's state store and routes its two input streams. onAttach restores the
 * initial EdoState from the node's saved states, with a fresh EdoState() as the default, and
 * builds the store. It then binds the store's news to the index 0 EdoNewsConsumer and the incoming
 * rib actions to the index 1 one. The index 1 consumer either forwards an action to
 * rootDocumentsSigningActionsConsumer or pushes an EdoProps entry onto the shared backstack.
 */
package app.documents4

import store.FeatureStore as Feature
import addressinput.FeatureProvider
import app.binder.Binders
import androidx.lifecycle.LifecycleRegistry
import io.reactivex.functions.Consumer
import app.model.BaseRib
import app.model.ChildNode
import app.backstack.Backstack
import app.relay.ActionsRibNews
import app.download.BuildParams
import io.reactivex.ObservableSource as Observable

class EdoRib(
    buildParams: BuildParams,
    val backstack: Backstack,
    edoRibNewsConsumer: Consumer<Any>,
    val edoRibActionsObservable: Observable<Any>,
    rootDocumentsSigningActionsConsumer: ActionsRibNews
) : BaseRib(buildParams) {

    /**
     * Assigned only in onAttach, so reading it earlier, including through FeatureProvider index 0,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var feature: Feature

    val rootDocumentsSigningActionsConsumer: Consumer<Any> = rootDocumentsSigningActionsConsumer
    /**
     * Both consumers are the same class, and the index picks the branch: 0 handles feature news
     * and 1 handles EDO rib actions, checking the backstack top first.
     */
    val featureNewsConsumer = EdoNewsConsumer(this, 0)
    val edoRibActionsConsumer = EdoNewsConsumer(this, 1)

    override fun onAttach(nodeLifecycle: LifecycleRegistry) {
        val savedStates = app.chat.util.SavedStates.of(nodeHolder.get() as ChildNode, app.edo.EdoState())
        // FeatureProvider(this, 0) reads feature.currentState(), and feature is assigned only
        // below, so this lambda must not be invoked before that assignment.
        val initialState = savedStates.b(app.edo.EdoState::class, FeatureProvider(this, 0)) as app.edo.EdoState
        val feature = Feature(
            initialState = initialState,
            wishToAction = app.edo.EdoWishToAction,
            actor = app.edo.EdoActor(),
            reducer = app.edo.EdoReducer(),
            newsPublisher = app.edo.EdoNewsPublisher()
        )
        manage(feature)
        this.feature = feature

        val binder = Binders.binder(nodeLifecycle)
        binder.bind(this.feature.news to featureNewsConsumer)
        binder.bind(edoRibActionsObservable to edoRibActionsConsumer)
    }
}
