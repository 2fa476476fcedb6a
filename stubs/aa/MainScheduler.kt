// Stand-in for RxAndroid 2's AndroidSchedulers.mainThread() under the shrunk name aa.MainScheduler that the
// event socket uses: get() is the main-thread scheduler. Hands on to AndroidSchedulers.
package aa

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

object MainScheduler {

    /** The scheduler of the main thread. */
    @JvmStatic
    fun get(): Scheduler = AndroidSchedulers.mainThread()
}
