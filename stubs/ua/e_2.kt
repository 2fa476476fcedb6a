// Stand-in for RxJava 2's Schedulers under the shrunk name ua.e_2 that the first commit uses: b is the computation
// scheduler (timers), c the I/O scheduler (network and disk calls), also named IO and BACKGROUND where callers
// import it as RxSchedulers, and io, IO, instance and DEFAULT (with computation and ui, RxAndroid's main-thread
// scheduler) where they import it as IoScheduler or AppSchedulers (ui also named main). Hands on to Schedulers and AndroidSchedulers.
package ua

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object e_2 {

    /** The computation scheduler. */
    @JvmStatic
    val b: Scheduler get() = Schedulers.computation()

    /** The I/O scheduler. */
    @JvmStatic
    val c: Scheduler get() = Schedulers.io()

    /** The same as [c]. */
    @JvmStatic
    val IO: Scheduler get() = c

    /** The same as [c]: the scheduler network calls run on in the background. */
    @JvmStatic
    val BACKGROUND: Scheduler get() = c

    /** The same as [c]. */
    @JvmStatic
    val io: Scheduler get() = c

    /** The same as [c]. */
    @JvmStatic
    val instance: Scheduler get() = c

    /** The same as [c]. */
    @JvmStatic
    val DEFAULT: Scheduler get() = c

    /** The same as [b]. */
    @JvmStatic
    val computation: Scheduler get() = b

    /** The main-thread scheduler, where results are shown. */
    @JvmStatic
    val ui: Scheduler get() = AndroidSchedulers.mainThread()

    /** The same as [ui]. */
    @JvmStatic
    val main: Scheduler get() = ui
}
