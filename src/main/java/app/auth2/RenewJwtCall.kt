/*
 * Wraps a call so that asynchronous execution goes through RenewJwtCallback, which renews the JWT
 * and retries on an unauthorized response; every other method forwards to the wrapped call.
 */
package app.auth2

import app.auth.JwtService
import app.network2.BlancApiThrowableMapper
import okio.Timeout as ConfigHolder
import http.BaseCall
import http.BaseCall as Call
import http.BaseCallback as Callback
import http.BaseResponse as HttpResponse
import java.io.IOException

internal class RenewJwtCall(origin: BaseCall,
                            private val blancApiThrowableHelper: BlancApiThrowableMapper,
                            private val jwtService: JwtService,
                            private val onError: (Throwable) -> Unit) : Call {
    private val call: Call = origin

    /**
     * The clone is the inner call's clone rather than a RenewJwtCall, so it has no renewal
     * callback.
     */
    override fun clone(): Call = call.clone()

    @Throws(IOException::class)
    override fun execute(): HttpResponse {
        // Synchronous execution skips both renewal and error mapping.
        return call.execute()
    }

    override fun enqueue(callback: Callback) {
        call.enqueue(RenewJwtCallback(callback, blancApiThrowableHelper, jwtService, onError))
    }

    override fun isExecuted(): Boolean = call.isExecuted

    override fun request(): okhttp3.Request = call.request()

    override fun isCanceled(): Boolean = call.isCanceled

    override fun cancel() {
        call.cancel()
    }


    override fun timeout(): ConfigHolder {
        return call.timeout()
    }
}
