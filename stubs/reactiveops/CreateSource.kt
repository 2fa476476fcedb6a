/*
 * Stand-in for RxJava 3's ObservableCreate under the shrunk name the root activity gives it
 * (reactiveops.CreateSource, with R8's extra kind argument): an Observable made from a subscribe
 * function. Hands on to RxJava 3's Observable.create.
 */
package reactiveops

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableOnSubscribe

@Suppress("FunctionName", "UNUSED_PARAMETER")
fun <T : Any> CreateSource(source: ObservableOnSubscribe<T>, kind: Int): Observable<T> = Observable.create(source)
