/*
 * Routes events between the outside world and the documents feature through the presenter each
 * consumer holds. ToViewEvent takes list actions published from outside and turns them into wishes
 * for the feature. ToViewModelEvent takes the news the feature emits and publishes view actions on
 * the presenter's documentsListNewsConsumer. Both read presenter.feature or presenter.nodeHolder,
 * so they may only receive events after the presenter has been attached.
 */
package documents.list

import io.reactivex.functions.Consumer as NewsConsumer
import app.rib.nodes.ScreenNode
import app.states.DocumentsPageWish
import app.states.ErrorEvent
import app.states.Event as FeatureEvent
import app.states.FileDownloadEvent
import app.states.FiltersAppliedEvent
import app.states.FiltersClearedEvent
import app.states.FiltersOpenWish
import app.states.FiltersOpenedEvent
import app.states.QueryState
import errors.reportErrorToNode

internal sealed interface DocumentsListEventConsumer {
    class ToViewEvent(
        private val presenter: DocumentsListPresenter,
    ) : DocumentsListEventConsumer, NewsConsumer<DocumentsListAction> {
        /**
         * The when has no else branch, so a new DocumentsListAction subtype needs its own branch
         * here.
         */
        override fun accept(event: DocumentsListAction) = when (event) {
            is DocumentsPageLoaded -> presenter.feature.accept(
                DocumentsPageWish(event.continuationToken, event.documentsList)
            )

            is FiltersChanged -> presenter.feature.accept(FiltersOpenWish(event.filtersModel))
        }
    }

    class ToViewModelEvent(
        private val presenter: DocumentsListPresenter,
    ) : DocumentsListEventConsumer, NewsConsumer<FeatureEvent> {
        /**
         * Each filter event is forwarded with the same filtersModel, for example a
         * FiltersClearedEvent becomes a FilterAdded view action. Events of any type not listed
         * here are dropped.
         */
        override fun accept(event: FeatureEvent) = when (event) {
            is FiltersAppliedEvent ->
                presenter.documentsListNewsConsumer.accept(FilterRemoved(event.filtersModel))

            is FiltersClearedEvent ->
                presenter.documentsListNewsConsumer.accept(FilterAdded(event.filtersModel))

            is FiltersOpenedEvent ->
                presenter.documentsListNewsConsumer.accept(FiltersApplied(event.filtersModel))

            is FileDownloadEvent ->
                presenter.documentsListNewsConsumer.accept(FileSelected(event.fileUri, event.title))

            is ErrorEvent -> {
                // The cast throws if the presenter's node is not a ScreenNode. The error is
                // reported before ErrorOccurred is published.
                reportErrorToNode(event.cause, presenter.nodeHolder.node() as ScreenNode)
                presenter.documentsListNewsConsumer.accept(ErrorOccurred)
            }

            is QueryState -> presenter.documentsListNewsConsumer.accept(ShowShimmerLoading)

            else -> Unit
        }
    }
}
