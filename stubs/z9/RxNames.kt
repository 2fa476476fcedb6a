// Stand-in for RxJava 2's base types under the shrunk names the first commit gives them in package z9:
// k_2 is Observable, a_2 Completable, o_2 Observer, l_2 ObservableEmitter, m_2 ObservableOnSubscribe (served names,
// by type alias); n_2 is an observable source whose subscribe is named m, as the first commit's views implement it.
package z9

import io.reactivex.ObservableSource
import io.reactivex.Observer

typealias k_2<T> = io.reactivex.Observable<T>

typealias a_2 = io.reactivex.Completable

typealias o_2<T> = Observer<T>

typealias l_2<T> = io.reactivex.ObservableEmitter<T>

typealias m_2<T> = io.reactivex.ObservableOnSubscribe<T>

/**
 * An [ObservableSource] whose subscribe is [m]; RxJava subscribes through [subscribe], which hands on to [m].
 */
interface n_2<T> : ObservableSource<T> {

    /** Subscribes [observer] to this source's items. */
    fun m(observer: Observer<in T>)

    override fun subscribe(observer: Observer<in T>) = m(observer)
}
