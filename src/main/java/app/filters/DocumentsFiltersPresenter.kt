/*
 * Sets up the documents-filters feature for a node and wires it to its screen and to outside
 * consumers. onCreate builds the feature from the payload's filters model, with the starting state
 * taken through a state holder. It then binds the feature's news outward and incoming filter
 * selections inward through the two forwarders. onViewCreated connects feature state to the screen
 * and screen events back to the feature, for as long as the view lifecycle lasts. The feature must
 * be assigned in onCreate before any of these bindings deliver messages.
 */
package app.filters

import androidx.lifecycle.LifecycleRegistry
import bindings.Sources.connection
import app.download.BuildParams
import app.filtering.hasActiveFilters
import app.filters2.EffectToCommandMapper
import app.filters2.FilterReducer
import app.filters2.FilterState
import app.filters2.FilterStateReducer
import app.filters2.IdentityAction
import app.documents7.DocumentsFiltersView as Filters2Screen
import app.mapper2.StateToModelMapper
import app.mapper2.UiEventMapper
import app.model.BaseRib
import app.binder.createBinder as lifecycleBinder
import app.chat.util.createStateHolder as stateHolder
import app.filters.FiltersPayload as DocumentsFiltersPayload
import store.FeatureStore as ComposeConfig
import app.observable.ActionsObservable
import app.news.NewsConsumer
import ui.host.ChatEventSource as ViewHost
import com.bumptech.glide.c_2

class DocumentsFiltersPresenter(

    private val buildParams: BuildParams,
    val documentsFiltersNewsConsumer: NewsConsumer,
    val documentsFiltersActionsObservable: ActionsObservable,

    ) :
    BaseRib(buildParams) {

    /**
     * Both forwarders hold only this presenter; they reach feature only when a message arrives,
     * and messages are bound in onCreate after it is set.
     */
    val newsForwarder = DocumentsFiltersForwarder(this, 0)

    val featureForwarder = DocumentsFiltersForwarder(this, 1)

    /**
     * Set only in onCreate; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var feature: ComposeConfig

    @Suppress("LongMethod")
    override fun onViewCreated(view: ViewHost, viewLifecycle: LifecycleRegistry) {
        val screen = view as Filters2Screen
        c_2.L(screen, viewLifecycle)

        val binder = lifecycleBinder(viewLifecycle)
        // Feature state reaches the screen through StateToModelMapper, and screen events return
        // through UiEventMapper; both bindings follow the view lifecycle, not the node lifecycle.
        binder.bindConnection(
            connection(
                feature to screen,
                StateToModelMapper(),
            ),
        )
        binder.bindConnection(
            connection(
                screen to feature,
                UiEventMapper(),
            ),
        )
    }

    @Suppress("LongMethod")
    override fun onCreate(nodeLifecycle: LifecycleRegistry) {
        val stateOwner = nodeHolder.get()

        val filtersModel = (buildParams.payload as DocumentsFiltersPayload).filtersModel
        // Both flags come from the same payload model, so the state starts with them equal.
        val filtersActive = hasActiveFilters(filtersModel)
        val filtersActiveInitially = hasActiveFilters((buildParams.payload as DocumentsFiltersPayload).filtersModel)

        // The result is cast to FilterState and becomes the starting state. The lambda reads
        // feature.state, so it relies on feature being assigned by the time it is invoked.
        val initialState = stateHolder(
            stateOwner,
            FilterState(filtersModel, filtersActive, filtersActiveInitially),
        ).b(FilterState::class) { feature.state } as FilterState

        // News from EffectToCommandMapper is what newsForwarder receives and casts to
        // FilterCommand.
        val newFeature = ComposeConfig(
            initialState = initialState,
            wishToAction = IdentityAction.identity,
            actor = FilterReducer(),
            reducer = FilterStateReducer(),
            newsPublisher = EffectToCommandMapper(),
        )
        manage(newFeature)
        // Assigned before the bindings below, so the forwarders never see an uninitialized
        // feature.
        feature = newFeature

        val binder = lifecycleBinder(nodeLifecycle)
        // News flows outward through the mode-0 forwarder; external actions flow inward through
        // the mode-1 forwarder, both tied to the node lifecycle.
        binder.bind(feature.newsObservable to newsForwarder)
        binder.bind(documentsFiltersActionsObservable to featureForwarder)
    }
}
