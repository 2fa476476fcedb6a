// Stand-in for the untyped relay that the app's builders, nodes and views create to carry a screen's news,
// actions and view events (a raw RxRelay 2 PublishRelay in the code this tree came from; callers name it
// ActionsRibNews, EventRelay and NewsRelay); no registry serves it under these names.
package app.relay

import app.news.NewsConsumer
import app.observable.ActionsObservable
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observer

/**
 * A relay of any value: what it [accept]s goes to every observer subscribed at that moment, and
 * nothing is replayed to later ones. It is both the consumer a child screen publishes its news to
 * and the source its parent subscribes to. It is not itself an Observable (whose Java member `to` would
 * hide Kotlin's `to`, with which the app pairs a relay with a consumer for a binder); wrap it with
 * Observable.wrap for operators.
 */
open class ActionsRibNews : NewsConsumer, ActionsObservable {

    private val relay: PublishRelay<Any> = PublishRelay.create()

    override fun accept(news: Any) {
        relay.accept(news)
    }

    /** The same as [accept]; views call it when they publish an event. */
    fun emit(news: Any) = accept(news)

    /** The same as [accept]; the receipts list's listeners call it so. */
    fun c(news: Any) = accept(news)

    /** The same as [accept]. */
    fun onNext(news: Any) = accept(news)

    /** The same as [accept]; views that publish an event call the relay itself. */
    operator fun invoke(news: Any) = accept(news)

    /** True while anyone is subscribed. */
    fun hasObservers(): Boolean = relay.hasObservers()

    override fun subscribe(observer: Observer<in Any>) {
        relay.subscribe(observer)
    }

    companion object {
        /** A new relay with no observers. */
        @JvmStatic
        fun create(): ActionsRibNews = ActionsRibNews()
    }
}
