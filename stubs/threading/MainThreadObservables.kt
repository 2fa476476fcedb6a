// Stand-in for the shrunk stream helper that the first commit names threading.MainThreadObservables: an RxJava 2
// stream delivered on Android's main thread (RxAndroid's AndroidSchedulers), with R8's null-check message.
package threading

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

object MainThreadObservables {

    /**
     * [source] with its items delivered on the main thread; [call] names the call in the message of the
     * NullPointerException a null source gives.
     */
    @JvmStatic
    fun <T> observeOnMain(source: Observable<T>?, call: String): Observable<T> =
        requireNotNull(source) { "$call must not be null" }.observeOn(AndroidSchedulers.mainThread())
}
