package app.interceptor

import android.content.Context
import app.body.m0_2
import app.body.x_2
import p6.b
import te.f_2

/**
 * Passes every request on to the rest of the chain unchanged.
 */
class RequestInterceptor : x_2 {

    /**
     * The no-argument constructor sets 1 and every other constructor sets 0; both modes forward
     * the request the same way.
     */
    var mode: Int

    constructor() {
        mode = 1
    }

    constructor(variant: Int) : this(null as Any?)

    constructor(context: Context) : this(null as Any?)

    constructor(value: Any?) {
        mode = 0
    }

    override fun a(chain: f_2): m0_2 {
        val request: b = chain.e
        return when (mode) {
            0 -> {
                chain.b(request)
            }
            else -> {
                chain.b(request)
            }
        }
    }
}
