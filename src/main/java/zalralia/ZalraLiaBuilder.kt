package zalralia

import app.download.BuildParams
import app.filters.FilterUtils
import app.model.ChildNode
import app.payload.RibBuilder as ChatHelpers
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import app.model.ChildNode as ComponentNode
import plugin.Module
import state.SharedState

internal class ZalraLiaBuilder(
    private val zalraLiaNewsConsumer: Consumer<ZalraLiaNews>,
    private val zalraLiaActionsObservable: ObservableSource<ListEvent>,
) : ChatHelpers() {

    private val relay = SharedState()

    override fun build(buildParams: BuildParams): ComponentNode {
        // A new interactor is created per build, but the relay below is shared by every node this
        // builder creates.
        val zalraLiaInteractor = ZalraLiaInteractor(buildParams, zalraLiaNewsConsumer, zalraLiaActionsObservable)

        return ChildNode(buildParams, FilterUtils.createComponentFactory(buildParams), listOf<Module>(relay, zalraLiaInteractor), "ZalraLiaBuilder", isStatic = true)
    }

}
