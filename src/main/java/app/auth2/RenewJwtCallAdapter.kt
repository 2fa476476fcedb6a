/*
 * Reports the given response type and wraps each adapted call in a RenewJwtCall that shares this
 * adapter's mapper, JWT service and error callback.
 */
package app.auth2

import app.auth.JwtService
import app.network2.BlancApiThrowableMapper
import http.BaseCall
import http.BaseCallAdapter as CallAdapter
import java.lang.reflect.Type

internal class RenewJwtCallAdapter(private val responseType: Type,
                                   private val blancApiThrowableHelper: BlancApiThrowableMapper,
                                   private val jwtService: JwtService,
                                   private val onError: (Throwable) -> Unit) : CallAdapter {

    override fun responseType(): Type {
        return responseType
    }

    override fun adapt(call: BaseCall): Any {
        // A new wrapper is created per call, and the adapter keeps no per-call state.
        return RenewJwtCall(call, blancApiThrowableHelper,jwtService, onError)
    }
}
