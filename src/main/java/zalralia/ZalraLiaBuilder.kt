/*
 * Builds the ZalraLia node. Each build creates a new ZalraLiaInteractor, wired to the outer news
 * consumer and action source. It returns a ChildNode whose view is a DocsListView, with the shared
 * state and the interactor as its plugins.
 */
package zalralia

import app.download.BuildParams
import app.docs.DocsListView
import app.model.ChildNode
import app.payload.RibBuilder as ChatHelpers
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import app.model.ChildNode as ComponentNode
import app.plugin.Plugin as Module
import state.SharedState
import ui.host.RibHost

internal class ZalraLiaBuilder(
    private val zalraLiaNewsConsumer: Consumer<ZalraLiaNews>,
    private val zalraLiaActionsObservable: ObservableSource<ListEvent>,
) : ChatHelpers() {

    /**
     * Created once per builder, so every node this builder produces gets the same SharedState
     * instance.
     */
    private val relay = SharedState()

    override fun build(buildParams: BuildParams): ComponentNode {
        val zalraLiaInteractor = ZalraLiaInteractor(buildParams, zalraLiaNewsConsumer, zalraLiaActionsObservable)

        return ChildNode(buildParams, RibHost { DocsListView(it) }, listOf<Module>(relay, zalraLiaInteractor), "ZalraLiaBuilder", newRootOfChildBackStack = true)
    }

}
