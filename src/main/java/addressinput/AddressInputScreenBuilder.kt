/*
 * Builds the address step's main screen as a child node whose host makes an AddressInputView in
 * the parent view and whose plugins are a SharedState and an AddressInputInteractor built from the
 * build params, news consumer and action source.
 */
package addressinput

import app.download.BuildParams
import app.model.ChildNode
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import app.payload.RibBuilder
import state.SharedState
import ui.host.ChatEventSource
import ui.host.RibHost
import app.model.ChildNode as ComponentNode

/**
 * Builds the address step's main screen from [AddressInputParams]; its news go to
 * [screenNewsConsumer], the root's actions come from [screenActions].
 */
class AddressInputScreenBuilder(
    private val screenNewsConsumer: Consumer<Any>,
    private val screenActions: ObservableSource<Any>,
) : RibBuilder() {

    /**
     * Made once per builder, so every node this builder builds carries the same SharedState
     * instance.
     */
    val newsPlugin = SharedState()

    /**
     * Each call makes a new interactor for its build params.
     */
    override fun build(buildParams: BuildParams): ComponentNode = ChildNode(
        buildParams = buildParams,
        viewHost = object : RibHost {
            override fun createView(parent: ChatEventSource): ChatEventSource = AddressInputView(parent)
        },
        plugins = listOf(newsPlugin, AddressInputInteractor(buildParams, screenNewsConsumer, screenActions)),
        newRootOfChildBackStack = false,
        name = "MainAddressInputBuilder",
    )
}
