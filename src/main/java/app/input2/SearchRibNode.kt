package app.input2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleRegistry
import app.bytes.ComponentFactoryProvider
import app.download.BuildParams
import app.lists.ItemsList
import app.model.BaseRib
import app.ui.compose.ItemHolder
import app.ui.compose.SearchRibComposeHost
import app.ui.compose.SearchState
import app.ui.compose.SearchText
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import ui.host.ChatEventSource

/**
 * The search sheet's logic: each text the field holds (the params' first text, then each change,
 * typed or set by a row) is looked up in the source that the params make; the results of the
 * latest text only are shown (a lookup still running for an older text is dropped), and a failed
 * lookup shows no results. A row picked is handed to the params' `to`. The sources give all their
 * rows at once, so the view's ask for a next page ([app.ui.compose.LoadNextPage]) is let go.
 */
internal class SearchRibNode(
    buildParams: BuildParams,
    private val params: TextFieldParams<*>,
    private val dependency: () -> Any,
) : BaseRib(buildParams) {

    /** The field's text with its selection, latest last. */
    private val queries = BehaviorSubject.createDefault(SearchText(params.payload.orEmpty()))

    /** The results of the latest text; kept across the view's re-creation. */
    private val results = BehaviorSubject.createDefault(ItemList(emptyList()))

    override fun initFeature(nodeLifecycle: LifecycleRegistry) {
        val source = params.streams(
            when (val given = dependency()) {
                is ComponentFactoryProvider -> given.acquire<Any>(nodeLifecycle)
                else -> given
            },
        )
        @Suppress("UNCHECKED_CAST")
        val lookups = queries
            .map { it.str }
            .distinctUntilChanged()
            .switchMap { text ->
                (source.find(text) as Observable<ItemList>).onErrorReturnItem(ItemList(emptyList()))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(results::onNext)
        disposeOn(nodeLifecycle, lookups)
    }

    override fun bindView(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {
        val searchView = view as SearchRibComposeHost
        val events = Observable.wrap(searchView).subscribe { event ->
            when (event) {
                is SearchText -> queries.onNext(event)
                is ItemHolder -> params.to(event.item)
            }
        }
        // Nothing loads (the state's fourth flag), so the field takes text; no shimmer, no page
        // loading, no paging.
        val states = Observable.combineLatest(queries, results) { text: SearchText, found: ItemList ->
            SearchState(text.str, text.selectionStart, text.selectionEnd, false, false, ItemsList(found.items), false, false)
        }.subscribe(searchView::accept)
        disposeOn(viewLifecycle, events)
        disposeOn(viewLifecycle, states)
    }

    private fun disposeOn(lifecycle: Lifecycle, disposable: Disposable) {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) disposable.dispose()
        })
    }
}
