// Stand-in for RxJava 2's ObservableDelay under the shrunk name la.l_2, as the onboarding root's actor calls it
// (the source, the time unit, the scheduler): the source's items, each one time unit later, on the scheduler.
// Hands on to ObservableDelay.
package la

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.internal.operators.observable.ObservableDelay
import java.util.concurrent.TimeUnit

/** [source]'s items, each delayed by one [unit] on [scheduler]; an error is not delayed. */
class l_2<T>(
    private val source: ObservableSource<T>,
    private val unit: TimeUnit,
    private val scheduler: Scheduler,
) : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) =
        ObservableDelay(source, 1L, unit, scheduler, false).subscribe(observer)
}
