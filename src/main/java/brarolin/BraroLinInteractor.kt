/*
 * Runs the tax feature for this node: initFeature creates the TaxStore and binds it to the node
 * lifecycle, then bindView connects that store to the view for as long as the view lifecycle
 * lasts. initFeature has to run first, since bindView reads the lateinit feature and would throw
 * if it were unset. News from the store reaches the parent consumer through mItemClickConsumer,
 * and items from actionsObservable enter the store through internalEventForwarder.
 */
package brarolin

import app.provider.ActivityProvider
import androidx.lifecycle.LifecycleRegistry
import app.chat.util.createStateHolder
import app.download.BuildParams
import app.model.BaseRib
import app.model.ChildNode
import app.taxes.TaxesView
import app.tax.state.TaxEventMapper
import app.tax.state.TaxStateMapper
import app.ui5.TaxActor
import app.ui5.TaxBootstrapper
import app.ui5.TaxNewsPublisher
import app.ui5.TaxReducer
import app.ui5.TaxState
import app.ui5.TaxStore
import bindings.Sources
import app.binder.Binders as ChatHelpers
import com.bumptech.glide.c_2
import app.news.NewsConsumer
import app.observable.ActionsObservable
import ui.host.ChatEventSource
import brarolin.Dismissed as PdfPayload

class BraroLinInteractor(
    buildParams: BuildParams,
    val braroLinNewsConsumer: NewsConsumer,
    private val actionsObservable: ActionsObservable,
) : BaseRib(buildParams) {

    lateinit var feature: TaxStore
    private val mItemClickConsumer = EventForwarder(this, 0)
    private val internalEventForwarder = EventForwarder(this, 1)

    override fun bindView(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {
        // Smart cast for the rest of the method; any other ChatEventSource throws
        // ClassCastException here.
        view as TaxesView
        c_2.L(view, viewLifecycle)
        val lifecycleState = ChatHelpers.createLifecycleState(viewLifecycle)

        val newsSource = feature to view

        // Store state goes to the view through TaxStateMapper, which is built from the view's
        // context.
        lifecycleState.bind(
            Sources.connect(
                newsSource,
                TaxStateMapper(ActivityProvider.contextOf(view)),
            ),
        )

        lifecycleState.bind(
            Sources.connect(
                view to feature,
                TaxEventMapper(),
            ),
        )

        // Signalled only after both view bindings are in place.
        feature.bootstrapper.emitSignal()
    }

    override fun initFeature(nodeLifecycle: LifecycleRegistry) {
        val featureState = createStateHolder(
            node.get() as ChildNode,
            TaxState("", 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0),
        )
        // The lambda reads feature, which is only assigned further down, and the result must be a
        // TaxState or the cast throws.
        val stateModel: TaxState = featureState.b(TaxState::class) { feature.state } as TaxState

        val store = TaxStore(
            stateModel,
            TaxReducer(),
            TaxActor(),
            TaxNewsPublisher(),
            TaxBootstrapper(stateModel.enabled),
        )

        addDisposable(store)

        feature = store

        // These bindings follow the node lifecycle rather than the view's, so they stay bound
        // while the view is recreated.
        val registry = ChatHelpers.createLifecycleState(nodeLifecycle)

        registry.bind(
            feature.news to mItemClickConsumer,
        )

        registry.bind(
            actionsObservable to internalEventForwarder,
        )
    }

    override fun handleBackPress(): Boolean {
        braroLinNewsConsumer.accept(PdfPayload)
        // Returning true marks the back press as handled after the parent consumer is told.
        return true
    }
}
