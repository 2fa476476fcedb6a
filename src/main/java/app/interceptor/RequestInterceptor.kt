/*
 * The no-argument constructor sets mode to 1. The Int, Context and Any? constructors all end in
 * the Any? one, which sets mode to 0. intercept reads mode, and each branch proceeds with the
 * original request.
 */
package app.interceptor

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain as f_2
import okhttp3.Request as b
import okhttp3.Response as m0_2

/**
 * Passes every request on to the rest of the chain unchanged.
 */
class RequestInterceptor : Interceptor {

    var mode: Int

    constructor() {
        mode = 1
    }

    constructor(variant: Int) : this(null as Any?)

    constructor(context: Context) : this(null as Any?)

    constructor(value: Any?) {
        mode = 0
    }

    override fun intercept(chain: f_2): m0_2 {
        val request: b = chain.request()
        return when (mode) {
            0 -> {
                chain.proceed(request)
            }
            else -> {
                chain.proceed(request)
            }
        }
    }
}
