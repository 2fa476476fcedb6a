// Stand-in for RxJava 2's ObservableEmpty under the shrunk name la.u_2 that the first commit uses: d is the one
// instance, an observable that completes at once without items. Hands on to ObservableEmpty.
package la

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.internal.operators.observable.ObservableEmpty

class u_2 private constructor() : Observable<Any>() {

    override fun subscribeActual(observer: Observer<in Any>) = ObservableEmpty.INSTANCE.subscribe(observer)

    companion object {
        /** The empty observable. */
        @JvmField
        val d = u_2()
    }
}
