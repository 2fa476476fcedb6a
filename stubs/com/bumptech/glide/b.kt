// Stand-in for the shrinker's shared Rx helpers that the first commit names com.bumptech.glide.b (no Glide class has
// that name): a request that first reports its own subscription or then its end, errors mapped to
// the app's own exceptions, disposal of a held subscription and a byte array read back from its text, on RxJava 2;
// the reduce and side-effect steps of an Orbit intent, and the intent itself on a view model's container (B); and
// the screen framework's single-top back-stack step (L).
package com.bumptech.glide

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import android.os.Parcelable
import app.backstack.Backstack
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import kotlinx.coroutines.Job

object b {

    /**
     * [date] in [type]'s pattern (the static form of Date.O).
     */
    @JvmStatic
    fun O(date: java.util.Date, type: reducer.DateFormatType): String = date.O(type)


    /**
     * Starts [request] when subscribed and emits [onStart] of the request's [Disposable] first, then the request's
     * own items, so that the state can keep the disposable and cancel the request later. Items the request gives
     * before the first one is emitted are kept, not lost; disposing the result disposes the request too. When
     * [onStart] gives null (a silent load), only the request's items follow.
     */
    @JvmStatic
    fun <T : Any> F(request: Observable<out T>, onStart: (Disposable) -> Any?): Observable<T> =
        Observable.defer {
            val replayed = request.replay()
            val connection = replayed.connect()
            @Suppress("UNCHECKED_CAST")
            val started = onStart(connection) as T?
            val items: Observable<T> = if (started == null) replayed.map { it } else Observable.just(started).concatWith(replayed)
            items.doOnDispose(connection::dispose)
        }

    /**
     * [F] for a one-value request: its value follows what [onStart] gives.
     */
    @JvmStatic
    fun <T : Any> F(request: Single<out T>, onStart: (Disposable) -> Any?): Observable<T> =
        F(request.toObservable(), onStart)

    /**
     * The items of [request] and, once it completes, what [onComplete] gives: the effect that ends a countdown.
     */
    @JvmStatic
    fun <T : Any> E(request: Observable<out T>, onComplete: () -> Any?): Observable<T> =
        Observable.concat(request, Observable.fromCallable {
            @Suppress("UNCHECKED_CAST")
            onComplete() as T
        })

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

    /**
     * [request], with an error it ends in replaced by what [mapError] makes of it (a Throwable).
     */
    @JvmStatic
    fun C(request: Completable, mapError: (Throwable) -> Any?): Completable =
        request.onErrorResumeNext { error -> Completable.error(mapError(error) as Throwable) }

    /**
     * [request], with an error it ends in replaced by what [mapError] makes of it (a Throwable).
     */
    @JvmStatic
    fun <T : Any> D(request: Observable<T>, mapError: (Throwable) -> Any?): Observable<T> =
        request.onErrorResumeNext { error: Throwable -> Observable.error<T>(mapError(error) as Throwable) }

    /**
     * [request], with an error it ends in replaced by what [mapError] makes of it (a Throwable).
     */
    @JvmStatic
    fun <T : Any> D(request: Single<T>, mapError: (Throwable) -> Any?): Single<T> =
        request.onErrorResumeNext { error: Throwable -> Single.error<T>(mapError(error) as Throwable) }

    /**
     * Disposes [disposable], when there is one.
     */
    @JvmStatic
    fun M(disposable: Disposable?) {
        disposable?.dispose()
    }

    /**
     * The bytes of [text] as ByteArray.contentToString wrote them, e.g. "[1, -2, 3]".
     */
    @JvmStatic
    fun N(text: String): ByteArray {
        val items = text.trim().removePrefix("[").removeSuffix("]")
        if (items.isBlank()) return ByteArray(0)
        return items.split(",").map { it.trim().toByte() }.toByteArray()
    }

    /**
     * Orbit's reduce in an intent: the container's state becomes [reducer]'s result for the state at
     * that moment. The reducer must return a state of the container's type.
     */
    @JvmStatic
    fun K(syntax: SimpleSyntax<*, *>, reducer: (SimpleContext<Any>) -> Any) {
        @Suppress("UNCHECKED_CAST")
        (syntax as SimpleSyntax<Any, Any>).reduce { state -> reducer(SimpleContext(state)) }
    }

    /**
     * Orbit's postSideEffect in an intent: posts [sideEffect] to the container's side-effect flow.
     */
    @JvmStatic
    suspend fun J(syntax: SimpleSyntax<*, *>, sideEffect: Any) {
        @Suppress("UNCHECKED_CAST")
        (syntax as SimpleSyntax<Any, Any>).postSideEffect(sideEffect)
    }

    /**
     * Orbit's intent on [host]'s container: [transformer] runs with the intent's syntax after the intents
     * sent before it; the Job stands for its run.
     */
    @JvmStatic
    fun B(host: app.flow.ClientHolder, transformer: suspend (SimpleSyntax<*, *>) -> Unit): Job {
        @Suppress("UNCHECKED_CAST")
        val container = host.client as Container<Any, Any>
        val containerHost = object : ContainerHost<Any, Any> {
            override val container: Container<Any, Any> = container
        }
        return containerHost.intent { transformer(this) }
    }

    /**
     * Shows [configuration] on [backstack] as the only screen of its kind: see [Backstack.singleTop].
     */
    @JvmStatic
    fun L(backstack: Backstack, configuration: Parcelable) {
        backstack.singleTop(configuration)
    }
    /**
     * The self-employed agreement still to be signed: the first agreement in [model]'s documents that is not
     * signed, or null.
     */
    @JvmStatic
    fun w(model: app.signing3.DocumentsStateModel): app.signing3.DocumentModel? =
        model.documents.firstOrNull {
            it.type == app.documents.model.DocumentType.SELFEMPLOYED_AGREEMENT &&
                it.status != app.documents.model.DocumentStatus.SIGNED
        }

    /**
     * Whether the customer's simple electronic signature (PEP) is issued for [model]'s documents.
     */
    @JvmStatic
    fun v(model: app.signing3.DocumentsStateModel): Boolean = model.pepIsIssued

    /**
     * How many acts in [model]'s documents are not signed yet.
     */
    @JvmStatic
    fun t(model: app.signing3.DocumentsStateModel): Int =
        model.documents.count {
            it.type == app.documents.model.DocumentType.ACT &&
                it.status != app.documents.model.DocumentStatus.SIGNED
        }
}
