// Stand-in for RxJava 2's CompletableToSingle under the shrunk name ha.m_2 (also ha.CompletableToValue): a
// completable's completion becomes one value; e() is the shrunk toObservable. Hands on to CompletableToSingle.
package ha

import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.internal.operators.completable.CompletableToSingle
import java.util.concurrent.Callable

/**
 * The value [supplier] gives (or [value] when there is no supplier) once [source] completes; [source]'s error is
 * passed on. [kind] numbered the shrunk classes merged into this one; its callers all turn a completion into a value.
 */
class m_2<T : Any>(
    private val source: CompletableSource,
    private val supplier: Callable<out T>?,
    private val value: T?,
    @Suppress("unused") private val kind: Int,
) : Single<T>() {

    override fun subscribeActual(observer: SingleObserver<in T>) {
        CompletableToSingle<T>(source, supplier, value).subscribe(observer)
    }

    /** This value as an observable of one item (toObservable). */
    fun e(): Observable<T> = toObservable()

    /** The same as [e], by the name that callers importing this class as CompletableToValue use. */
    fun toStream(): Observable<T> = toObservable()
}
