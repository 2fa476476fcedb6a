package app.input2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleRegistry
import app.bytes.ComponentFactoryProvider
import app.download.BuildParams
import app.model.BaseRib
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import ui.host.ChatEventSource

/**
 * The search sheet's logic: each text the field holds (the params' first text, then each change)
 * is looked up in the source that the params make; the results of the latest text only are shown
 * (a lookup still running for an older text is dropped), and a failed lookup shows no results.
 * A row picked is handed to the params' `to`.
 */
internal class SearchRibNode(
    buildParams: BuildParams,
    private val params: TextFieldParams<*>,
    private val dependency: () -> Any,
) : BaseRib(buildParams) {

    /** The field's text, latest last. */
    private val queries = BehaviorSubject.createDefault(params.payload.orEmpty())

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
            .distinctUntilChanged()
            .switchMap { text ->
                (source.find(text) as Observable<ItemList>).onErrorReturnItem(ItemList(emptyList()))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(results::onNext)
        disposeOn(nodeLifecycle, lookups)
    }

    override fun bindView(view: ChatEventSource, viewLifecycle: LifecycleRegistry) {
        val searchView = view as SearchRibView
        searchView.onTextChanged = queries::onNext
        searchView.onPicked = params.to
        disposeOn(viewLifecycle, results.subscribe(searchView::show))
    }

    private fun disposeOn(lifecycle: Lifecycle, disposable: Disposable) {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) disposable.dispose()
        })
    }
}
