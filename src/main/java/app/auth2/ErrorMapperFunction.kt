/*
 * Maps one throwable by kind. Kinds 0 and 1 give a Completable and kinds 2 and 3 give a Single;
 * kind 0 or 2 maps the error through the owner's helper, while kind 1 or 3 reports it and keeps it
 * unchanged. Kind 4 and above ask the owner to retry on unauthorized.
 */
package app.auth2

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Single

internal class ErrorMapperFunction(private val owner: UnauthorizedRetryAdapter,
                                   private val kind: Int) : (Throwable)->Any {
    override fun invoke(throwable: Throwable): Any {
        return when(kind) {
            0, 1 -> mapToCompletable(throwable)
            2, 3 -> mapToSingle(throwable)
            // Kind 4 serves Flowable callers, so the retry result is converted with LATEST
            // backpressure.
            4    -> UnauthorizedRetryAdapter.retryOnUnauthorized(owner, throwable).toFlowable(BackpressureStrategy.LATEST)
            else -> UnauthorizedRetryAdapter.retryOnUnauthorized(owner, throwable)
        }
    }

    fun mapToCompletable(throwable: Throwable): Completable {
        return when(kind) {
            0 -> Completable.error(owner.blancApiThrowableHelper.mapThrowable(throwable))
            else -> {
                owner.reportError(throwable)
                Completable.error(throwable)
            }
        }
    }

    fun mapToSingle(throwable: Throwable): Single<*> {
        return when(kind) {
            2 -> Single.error<Any?>(owner.blancApiThrowableHelper.mapThrowable(throwable))
            else -> {
                owner.reportError(throwable)
                Single.error<Any?>(throwable)
            }
        }
    }
}
