// Stand-in for RxJava 2's CompletableFromAction under the shrunk name ha.e_2 that the first commit builds: a
// completable that runs an action when subscribed. d is the shrunk subscribeOn. Hands on to Completable.fromAction.
package ha

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Scheduler
import io.reactivex.functions.Action

/**
 * Runs [action] for each observer, then completes, or fails with what [action] threw. [kind] numbered the shrunk
 * classes merged into this one; its callers all run an action.
 */
class e_2(private val action: Action, @Suppress("unused") private val kind: Int) : Completable() {

    override fun subscribeActual(observer: CompletableObserver) {
        fromAction(action).subscribe(observer)
    }

    /** This completable subscribed on [scheduler] (subscribeOn). */
    fun d(scheduler: Scheduler): Completable = subscribeOn(scheduler)
}
