// Stand-in for RxJava 2's CompletableObserveOn under the shrunk name ha.h_2 (also named ha.ScheduledCompletable):
// the completion or error of a completable delivered on a scheduler. Hands on to CompletableObserveOn.
package ha

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.Scheduler
import io.reactivex.internal.operators.completable.CompletableObserveOn

/**
 * [source] whose completion or error reaches its observer on [scheduler]. [kind] numbered the shrunk classes
 * merged into this one; its callers all observe on the scheduler.
 */
class h_2(
    private val source: CompletableSource,
    private val scheduler: Scheduler,
    @Suppress("unused") private val kind: Int,
) : Completable() {

    override fun subscribeActual(observer: CompletableObserver) {
        CompletableObserveOn(source, scheduler).subscribe(observer)
    }
}
