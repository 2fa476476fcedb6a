// Stand-in for RxJava 2's CompletablePeek as the first commit builds it (ha.PeekCompletable, also named
// ha.CompletableHooks): a completable whose error and completion are handed to callbacks first. Hands on to
// CompletablePeek.
package ha

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.completable.CompletablePeek

/** [source], with its error handed to [onError] and its completion to [onComplete] before they are passed on. */
class PeekCompletable(
    private val source: CompletableSource,
    private val onError: Consumer<in Throwable>,
    private val onComplete: Action,
) : Completable() {

    override fun subscribeActual(observer: CompletableObserver) {
        CompletablePeek(
            source,
            Functions.emptyConsumer(),
            onError,
            onComplete,
            Functions.EMPTY_ACTION,
            Functions.EMPTY_ACTION,
            Functions.EMPTY_ACTION,
        ).subscribe(observer)
    }
}
