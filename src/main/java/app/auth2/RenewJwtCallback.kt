/*
 * Retries a call after renewing the JWT. Successful responses go straight downstream. A failed
 * response becomes an HttpException that the helper maps, and if the result counts as
 * unauthorized, jwtService.renewJwt() runs before the call is cloned and re-enqueued with this
 * same callback. Other failures go to onError and then downstream.
 */
package app.auth2

import app.auth.JwtService
import app.network2.BlancApiThrowableMapper
import http.BaseCall as Call
import http.BaseCallback as Callback
import http.BaseResponse as HttpResponse
import java.io.IOException
import io.reactivex.Observable
import retrofit2.HttpException
import ru.selnotix.core.exceptions.UnauthorizedException

internal class RenewJwtCallback(origin: Callback,
                                private val blancApiThrowableHelper: BlancApiThrowableMapper,
                                private val jwtService: JwtService,
                                private val onError: (Throwable) -> Unit) : Callback {
    private val downstream: Callback = origin

    override fun onResponse(call: Call, response: HttpResponse) {
        val raw = response.raw()
        if (raw.isSuccessful) {
            downstream.onResponse(call, response)
        } else {
            val originThrowable = HttpException(response)
            val throwable = blancApiThrowableHelper.mapThrowable(originThrowable)
            // A mapped HttpException counts only with code 401, and a mapped non-HTTP error counts
            // only if it is an UnauthorizedException.
            val isUnauthorized = if (throwable is HttpException) {
                throwable.code() == 401
            } else {
                throwable is UnauthorizedException
            }
            if (isUnauthorized) {
                jwtService.renewJwt()
                    .resumeNext {
                        Observable.just(it)
                    }
                    .subscribe(
                        {
                            // A call canceled during renewal fails with an IOException instead of
                            // retrying; otherwise the clone's response returns through this
                            // callback, so another 401 renews again.
                            if (call.isCanceled) {
                                downstream.onFailure(call, IOException("Canceled after renewJwt"))
                            } else {
                                call.clone()
                                    .enqueue(this)
                            }
                        }, {
                            onError(it)
                            // Renewal errors are reported first, then passed downstream, wrapped
                            // in an IOException if the call was canceled meanwhile.
                            if (call.isCanceled) {
                                downstream.onFailure(call, IOException("Canceled after renewJwt",  it))
                            } else {
                                downstream.onFailure(call, it)
                            }
                        }
                    )
            } else {
                onError(throwable)
                downstream.onFailure(call, throwable)
            }
        }
    }

    override fun onFailure(call: Call, t: Throwable) {
        // Transport failures are mapped but not reported to onError.
        val throwable = blancApiThrowableHelper.mapThrowable(t)
        downstream.onFailure(call, throwable)
    }
}
