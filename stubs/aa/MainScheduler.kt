// Stand-in for RxAndroid 2's AndroidSchedulers.mainThread() under the shrunk name aa.MainScheduler that the
// event socket uses: get() is the main-thread scheduler, also named instance, main, scheduler() and mainThread()
// where other callers import it as MainScheduler under other packages. Hands on to AndroidSchedulers.
package aa

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

object MainScheduler {

    /** The scheduler of the main thread. */
    @JvmStatic
    fun get(): Scheduler = AndroidSchedulers.mainThread()

    /** The same as [get]. */
    @JvmStatic
    fun scheduler(): Scheduler = get()

    /** The same as [get]. */
    @JvmStatic
    fun mainThread(): Scheduler = get()

    /** The same as [get]. */
    @JvmStatic
    val instance: Scheduler get() = get()

    /** The same as [get]. */
    @JvmStatic
    val main: Scheduler get() = get()
}
