package pdfviewer

import androidx.lifecycle.LifecycleRegistry
import app.download.BuildParams
import app.model.BaseRib
import app.model.ChildNode
import app.node.FilePayload
import app.payload.RibBuilder
import app.rib.nodes.ScreenNode
import com.bumptech.glide.c_2
import io.reactivex.functions.Consumer
import ui.host.ChatEventSource
import ui.host.RibHost

/**
 * Builds the PDF viewer for a [FilePayload]: the file shown page under page ([PdfViewerRib]), its
 * title over it when the payload has one, and its share button while the payload allows sharing.
 * The close button's [CloseRequest] goes to [dependencies], the screen that opened the viewer.
 */
class PdfViewerBuilder : RibBuilder() {

    /** Where the viewer's requests for its opener go; set before [build]. */
    var dependencies: Consumer<Any>? = null

    override fun build(buildParams: BuildParams): ScreenNode =
        ChildNode(
            buildParams,
            RibHost { parent -> PdfViewerRib(parent) },
            listOf(PdfViewerNode(buildParams, dependencies)),
            "PdfViewerBuilder",
            true
        )
}

/**
 * The PDF viewer's logic: shows the payload's file on the view and answers its toolbar: share
 * sends the file to the share sheet, close is handed to [opener].
 */
internal class PdfViewerNode(
    buildParams: BuildParams,
    private val opener: Consumer<Any>?,
) : BaseRib(buildParams) {

    private val payload = buildParams.payload as FilePayload

    override fun bindView(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {
        val rib = view as PdfViewerRib
        c_2.L(rib, viewLifecycle)
        rib.accept(
            PdfViewModel(
                fileUri = payload.fileUri,
                titleIsVisible = payload.title != null,
                title = payload.title.orEmpty(),
                shareEnabled = payload.shareEnabled,
            )
        )
        val requests = rib.events.subscribe { request ->
            when (request) {
                is ShareRequest -> rib.lifecycleObserver.accept(payload.fileUri)
                is CloseRequest -> opener?.accept(request)
            }
        }
        viewLifecycle.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
            override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) = requests.dispose()
        })
    }
}
