// Stand-in for the shrinker's shared Rx helpers that the first commit names com.bumptech.glide.b (no Glide class has
// that name): a one-value stream and a request that first reports its own subscription, handed on to RxJava 2.
package com.bumptech.glide

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

object b {

    /**
     * A stream of [value] alone.
     */
    @JvmStatic
    fun <T : Any> y(value: T): Observable<T> = Observable.just(value)

    /**
     * Starts [request] when subscribed and emits [onStart] of the request's [Disposable] first, then the request's
     * own items, so that the state can keep the disposable and cancel the request later. Items the request gives
     * before the first one is emitted are kept, not lost; disposing the result disposes the request too.
     */
    @JvmStatic
    fun <T : Any> F(request: Observable<out T>, onStart: (Disposable) -> Any?): Observable<T> =
        Observable.defer {
            val replayed = request.replay()
            val connection = replayed.connect()
            @Suppress("UNCHECKED_CAST")
            val started = onStart(connection) as T
            Observable.just(started).concatWith(replayed).doOnDispose(connection::dispose)
        }

    /**
     * What [block] gives, or [fallback] when it throws.
     */
    @JvmStatic
    fun r(fallback: Any?, block: () -> Any?): Any? =
        try {
            block()
        } catch (e: Exception) {
            fallback
        }
}
