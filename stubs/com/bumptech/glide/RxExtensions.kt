// Stand-in for the shrinker's shared Rx extension functions that the first commit imports from com.bumptech.glide
// (no Glide function has these names): the extension forms of the helpers in b, handed on to RxJava 2.
package com.bumptech.glide

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * A stream of this value alone.
 */
fun <T : Any> T.asObservable(): Observable<T> = Observable.just(this)

/**
 * A stream of [value] alone, or an empty one when [value] is null.
 */
fun <T : Any> justOrEmpty(value: T?): Observable<T> = if (value == null) Observable.empty() else Observable.just(value)

/**
 * This request, reporting [onStart] of its own subscription first: see [b.F].
 */
fun <T : Any> Observable<out T>.F(onStart: (Disposable) -> Any?): Observable<T> = b.F(this, onStart)
