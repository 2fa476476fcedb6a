/*
 * Builds one of ten screen builders, chosen by mode, and all of them are wired to the same news
 * consumer and actions source. Modes 1, 3, 4, 5, 8 and the fallback wrap both in NewsConsumer and
 * ActionsObservable adapters. Mode 0 adapts only the actions. Modes 2, 6 and 7 pass both as they
 * are, and modes 6 and 7 also leave out edoComponentFactoryProvider.
 */
package documents.injection

import app.bytes.ComponentFactoryProvider
import io.reactivex.functions.Consumer
import javax.inject.Provider
import io.reactivex.Observable
import com.jakewharton.rxrelay2.Relay
import io.reactivex.ObservableSource

/**
 * Provides a screen builder; [mode] selects which one is created.
 */
class ScreenComponentSupplier(
    @JvmField val edoComponentFactoryProvider: ComponentFactoryProvider,
    newsConsumer: Consumer<Any>,
    actionsObservable: ObservableSource<Any>,
    @JvmField val mode: Int,
) : Provider<Any> {

    @JvmField
    val newsConsumer: Consumer<Any> = newsConsumer

    /**
     * Wrapped once, so every builder and adapter subscribes to the same Observable view of the
     * source.
     */
    @JvmField
    val actionsObservable: Observable<Any> = Observable.wrap(actionsObservable)

    override fun get(): Any {
        return when (mode) {
            // Each ActionsObservable adapter subscribes the observer it is given straight to
            // actionsObservable, so every subscription reaches the shared source directly and
            // nothing is cached.
            0 -> documents.list.DocumentsListBuilder(edoComponentFactoryProvider, newsConsumer, app.observable.ActionsObservable { actionsObservable.subscribe(it) })
            1 -> app.filters.DocumentsFiltersBuilder(edoComponentFactoryProvider, app.news.NewsConsumer { newsConsumer.accept(it) }, app.observable.ActionsObservable { actionsObservable.subscribe(it) })
            2 -> app.requisites.RequisitesBuilder(edoComponentFactoryProvider, newsConsumer, actionsObservable)
            3 -> dashboard.rib.DashboardRibBuilder(edoComponentFactoryProvider, app.news.NewsConsumer { newsConsumer.accept(it) }, app.observable.ActionsObservable { actionsObservable.subscribe(it) })
            4 -> app.settings2.SettingsRibBuilder(edoComponentFactoryProvider, app.news.NewsConsumer { newsConsumer.accept(it) }, app.observable.ActionsObservable { actionsObservable.subscribe(it) })
            5 -> brarolin.BraroLinBuilder(edoComponentFactoryProvider, app.news.NewsConsumer { newsConsumer.accept(it) }, app.observable.ActionsObservable { actionsObservable.subscribe(it) })
            6 -> addressinput.AddressInputScreenBuilder(newsConsumer, actionsObservable)
            7 -> bankinput.BankDataInputBuilder(newsConsumer, actionsObservable)
            8 -> app.bankinput.BankDataInputRootNode(edoComponentFactoryProvider, app.news.NewsConsumer { newsConsumer.accept(it) }, app.observable.ActionsObservable { actionsObservable.subscribe(it) })
            else -> app.upload.PhotoUploadRibBuilder(edoComponentFactoryProvider, app.news.NewsConsumer { newsConsumer.accept(it) }, app.observable.ActionsObservable { actionsObservable.subscribe(it) })
        }
    }
}
