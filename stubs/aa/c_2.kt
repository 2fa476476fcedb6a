// Stand-in for RxAndroid 2's AndroidSchedulers under the shrunk name aa.c_2 that the first commit uses: a() is the
// main-thread scheduler. Hands on to AndroidSchedulers.
package aa

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

object c_2 {

    /** The scheduler of the main thread. */
    @JvmStatic
    fun a(): Scheduler = AndroidSchedulers.mainThread()
}
