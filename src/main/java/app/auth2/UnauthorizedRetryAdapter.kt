/*
 * Wraps another Retrofit CallAdapter so that reactive results map their errors through the
 * throwable helper, renew the JWT and resubscribe when a failure counts as unauthorized, and pass
 * final errors to onError. adapt delegates to origin first, then builds the same three-step chain
 * for each of the five RxJava types: map the error, then retryWhen, then report it. The retry
 * handlers turn each error into the stream from retryOnUnauthorized. Each item emitted there
 * resubscribes the call, and an error there ends it.
 */
package app.auth2

import app.auth.JwtService
import app.network2.BlancApiThrowableMapper as BlancApiThrowableHelper
import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * origin does the real adapting, and its response type is passed through unchanged. jwtService
 * performs the renewal, and onError receives every error this class reports.
 */
class UnauthorizedRetryAdapter(
    private val origin: CallAdapter<Any, Any>,
    private val jwtService: JwtService,
    internal val blancApiThrowableHelper: BlancApiThrowableHelper,
    internal val onError: (Throwable) -> Unit
) : CallAdapter<Any, Any> {

    // Retries the request after a token refresh when it failed as unauthorized
    private val observableRetryHandler: (Observable<Throwable>) -> Observable<*> =
        { errors -> errors.flatMap { retryOnUnauthorized(it) } }
    /**
     * Maybe, Single and Completable take a Flowable-based handler in retryWhen, so they reuse this
     * one; the Observable from retryOnUnauthorized is converted, keeping only the latest item
     * under backpressure.
     */
    private val flowableRetryHandler: (Flowable<Throwable>) -> Flowable<*> =
        { errors -> errors.flatMap { retryOnUnauthorized(it).toFlowable(BackpressureStrategy.LATEST) } }
    /**
     * These three are plain aliases of flowableRetryHandler, so changing it changes the retry for
     * Maybe, Single and Completable too.
     */
    private val maybeRetryHandler = flowableRetryHandler
    private val singleRetryHandler = maybeRetryHandler
    private val completableRetryHandler = singleRetryHandler

    /**
     * Delegating keeps Retrofit converting the body to the same type that origin expects.
     */
    override fun responseType(): Type {
        return origin.responseType()
    }

    override fun adapt(call: Call<Any>): Any {
        // Non-reactive results come back untouched, with no retry. Errors are mapped to the app's
        // exceptions first, so the retry, onError and the subscriber see them mapped. A failed
        // refresh is reported twice: once as the refresh error, then again as t by the final
        // onErrorResumeNext.
        return when (val result = origin.adapt(call)) {
            is Observable<*> -> result
                .onErrorResumeNext { error: Throwable -> Observable.error(blancApiThrowableHelper.mapThrowable(error)) }
                .retryWhen(observableRetryHandler)
                .onErrorResumeNext { error: Throwable -> reportError(error); Observable.error(error) }
            is Flowable<*> -> result
                .onErrorResumeNext { error: Throwable -> Flowable.error(blancApiThrowableHelper.mapThrowable(error)) }
                .retryWhen(flowableRetryHandler)
                .onErrorResumeNext { error: Throwable -> reportError(error); Flowable.error(error) }
            is Single<*> -> result
                .onErrorResumeNext { error: Throwable -> Single.error(blancApiThrowableHelper.mapThrowable(error)) }
                .retryWhen(singleRetryHandler)
                .onErrorResumeNext { error: Throwable -> reportError(error); Single.error(error) }
            is Maybe<*> -> result
                .onErrorResumeNext { error: Throwable -> Maybe.error(blancApiThrowableHelper.mapThrowable(error)) }
                .retryWhen(maybeRetryHandler)
                .onErrorResumeNext { error: Throwable -> reportError(error); Maybe.error(error) }
            is Completable -> result
                .onErrorResumeNext { error: Throwable -> Completable.error(blancApiThrowableHelper.mapThrowable(error)) }
                .retryWhen(completableRetryHandler)
                .onErrorResumeNext { error: Throwable -> reportError(error); Completable.error(error) }
            else -> result
        }
    }

    /**
     * The error reaching here has already been mapped, so isUnauthorized checks the app's
     * exception. When it is unauthorized, the items emitted by renewJwt trigger the retry. When
     * renewal fails, the refresh error goes to onError but the stream fails with the original t,
     * so the subscriber still gets the unauthorized error. Any other error passes straight through
     * with no retry.
     */
    internal fun retryOnUnauthorized(t: Throwable): Observable<*> {
        return if (blancApiThrowableHelper.isUnauthorized(t)) {
            jwtService.renewJwt()
                .onErrorResumeNext { error: Throwable -> reportError(error); Observable.error(t) }
        } else {
            Observable.error<Any>(t)
        }
    }

    /**
     * Called both for refresh failures and for the final error of each chain in adapt.
     */
    fun reportError(e: Throwable) {
        onError(e)
    }

    internal companion object {
        /** [retryOnUnauthorized] of [owner], for the error mappers that hold the adapter. */
        fun retryOnUnauthorized(owner: UnauthorizedRetryAdapter, t: Throwable): Observable<*> =
            owner.retryOnUnauthorized(t)
    }
}
