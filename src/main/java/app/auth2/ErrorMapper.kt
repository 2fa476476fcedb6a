/*
 * Picks one of nine RxJava error-handling steps by the integer kind fixed at construction. Kinds 0
 * and 1 turn a stream of throwables into retry streams through ErrorMapperFunction. Kinds 2 to 7
 * turn one throwable into an Observable, Maybe or Flowable error, either mapped by the owner's
 * helper or reported and passed on unchanged. Any other kind swallows InvalidGrantException.
 */
package app.auth2

import io.reactivex.functions.Function
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import ru.mirorio.network.exceptions.InvalidGrantException

internal class ErrorMapper(private val owner: UnauthorizedRetryAdapter,
                           private val kind: Int) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        // Each branch casts t to the type its kind expects, so a kind paired with the wrong input
        // throws ClassCastException.
        return when (kind) {
            0 -> {
                val source = t as Observable<Throwable>
                // With kind 5, every emitted throwable is handed to
                // UnauthorizedRetryAdapter.retryOnUnauthorized.
                source.flatMap(ErrorMapperFunction(owner, 5) as (Throwable) -> Observable<Any>)
            }
            1 -> {
                val source = t as Flowable<Throwable>
                // Kind 4 does the same retry but converts it to a Flowable that keeps only the
                // latest item under backpressure.
                source.flatMap(ErrorMapperFunction(owner, 4) as (Throwable) -> Flowable<Any>)
            }
            2 -> {
                val throwable = t as Throwable
                Observable.error<Any?>(owner.blancApiThrowableHelper.mapThrowable(throwable))
            }
            3 -> {
                t as Throwable
                owner.reportError(t)
                Observable.error<Any?>(t)
            }
            4 -> {
                val error = t as Throwable
                Maybe.error<Any?>(owner.blancApiThrowableHelper.mapThrowable(error))
            }
            5 -> {
                val th = t as Throwable
                owner.reportError(th)
                Maybe.error<Any?>(th)
            }
            6 -> {
                val throwable = t as Throwable
                Flowable.error<Any?>(owner.blancApiThrowableHelper.mapThrowable(throwable))
            }
            7 -> {
                t as Throwable
                owner.reportError(t)
                Flowable.error<Any?>(t)
            }
            else -> {
                val throwable = t as Throwable
                // an invalid grant goes to onError and ends the stream without an error
                if (throwable is InvalidGrantException) {
                    owner.onError(throwable)
                    Observable.empty<Any?>()
                } else {
                    Observable.error<Any?>(throwable)
                }
            }
        }
    }
}
