package pdfviewer

import androidx.lifecycle.LifecycleRegistry
import app.download.BuildParams
import app.fileselect.DialogConfirmEffect
import app.fileselect.DialogConfirmWish
import app.fileselect.DialogEffect
import app.fileselect.FileActionHandler
import app.fileselect.FileState
import app.fileselect.FileUriAction
import app.fileselect.FileUriEvent
import app.fileselect.IdentityFunction
import app.fileselect.SnackbarType
import app.fileselect.Stream
import app.model.BaseRib
import app.model.ChildNode
import app.node.FilePayload
import app.payload.RibBuilder
import app.rib.nodes.ScreenNode
import com.bumptech.glide.c_2
import filenews.FileClosedEvent
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import store.FeatureStore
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
 * The PDF viewer's logic: shows the payload's file on the view and runs the viewer's feature (its
 * state the file, [FileActionHandler] its actor): the toolbar's share and close are its wishes,
 * the file to share goes to the share sheet, the close is handed to [opener].
 */
internal class PdfViewerNode(
    buildParams: BuildParams,
    private val opener: Consumer<Any>?,
) : BaseRib(buildParams) {

    private val payload = buildParams.payload as FilePayload

    /** Set in [onCreate]; the view reaches it only after that. */
    private lateinit var feature: FeatureStore

    override fun onCreate(nodeLifecycle: LifecycleRegistry) {
        val created = FeatureStore(
            initialState = FileState(payload.fileUri, payload.title, payload.shareEnabled),
            wishToAction = IdentityFunction.IDENTITY,
            actor = FileActionHandler(),
            // The effects change nothing in the state.
            reducer = { state: FileState, _: DialogEffect -> state },
            newsPublisher = { _: Stream, effect: DialogEffect, _: FileState ->
                when (effect) {
                    is FileUriAction -> FileUriEvent(effect.fileUri)
                    is DialogConfirmEffect -> FileClosedEvent
                }
            },
        )
        addDisposable(created)
        feature = created
    }

    override fun bindView(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {
        val rib = view as PdfViewerRib
        c_2.L(rib, viewLifecycle)
        val state = feature.state as FileState
        rib.accept(
            PdfViewModel(
                fileUri = state.fileUri,
                titleIsVisible = state.title != null,
                title = state.title.orEmpty(),
                shareEnabled = state.shareEnabled,
            )
        )
        val requests = rib.events.subscribe { request ->
            feature.accept(if (request is ShareRequest) SnackbarType else DialogConfirmWish)
        }
        val news = Observable.wrap(feature.news).subscribe { news ->
            when (news) {
                is FileUriEvent -> rib.lifecycleObserver.accept(news.fileUri)
                is FileClosedEvent -> opener?.accept(CloseRequest())
            }
        }
        viewLifecycle.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
            override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
                requests.dispose()
                news.dispose()
            }
        })
    }
}
