// Stand-in for RxJava 2's SingleDoOnSuccess under the shrunk name la.b1_2: a single whose value is handed to a
// callback before it is passed on; e() is the shrunk toObservable. Hands on to SingleDoOnSuccess.
package la

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.single.SingleDoOnSuccess

/**
 * [source]'s value, handed to [onSuccess] first; an error is passed on untouched. [kind] numbered the shrunk
 * classes merged into this one; its callers (kind 1) all watch the value this way.
 */
class b1_2<T>(
    @Suppress("unused") private val kind: Int,
    private val source: SingleSource<T>,
    private val onSuccess: Consumer<in T>,
) : Single<T>() {

    /** [onSuccess] as a Kotlin function of the value. */
    constructor(kind: Int, source: SingleSource<T>, onSuccess: (T) -> Unit) :
        this(kind, source, Consumer<T> { value -> onSuccess(value) })

    override fun subscribeActual(observer: SingleObserver<in T>) {
        SingleDoOnSuccess(source, onSuccess).subscribe(observer)
    }

    /** This value as an observable of one item (toObservable). */
    fun e(): Observable<T> = toObservable()
}
