// Stand-in for the shrunk scheduler holder that the first commit names reactive.schedulers.IoScheduler: RxJava 2's
// Schedulers and RxAndroid's main-thread scheduler by the short names its callers use. Hands on to them.
package reactive.schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object IoScheduler {

    /** The I/O scheduler (network and disk calls). */
    @JvmStatic
    val io: Scheduler get() = Schedulers.io()

    /** The I/O scheduler, by its other name. */
    @JvmStatic
    val DEFAULT: Scheduler get() = Schedulers.io()

    /** The computation scheduler. */
    @JvmStatic
    val computation: Scheduler get() = Schedulers.computation()

    /** The main thread's scheduler. */
    @JvmStatic
    val ui: Scheduler get() = AndroidSchedulers.mainThread()
}
