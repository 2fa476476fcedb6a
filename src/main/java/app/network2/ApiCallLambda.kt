package app.network2

import app.auth.JwtService
import app.auth2.AppUpdateHandler
import app.auth2.UnauthorizedRetryAdapter
import retrofit2.CallAdapter
import ru.mirorio.network.exceptions.InvalidGrantException

/**
 * The API client's two lambdas, which R8 merged into app.chat.filter.CompositeLambda (its kinds 8
 * and 9) together with unrelated chat and routing ones; [kind] selects the behaviour, and the
 * constructors take the same argument orders as CompositeLambda's.
 *
 * Kind 8 wraps each call adapter in an [UnauthorizedRetryAdapter] (first is the JwtService, second
 * the throwable mapper, last the error callback). Kind 9 is that error callback: only an
 * [InvalidGrantException] clears the stored tokens (first) and asks the update handler (second)
 * for a forced login; every other throwable is ignored.
 */
@Suppress("UNCHECKED_CAST")
class ApiCallLambda(
    @JvmField val last: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    /**
     * Argument order differs from the primary constructor: (kind, first, second, last) is stored
     * as (last, first, second, kind).
     */
    constructor(kind: Int, first: Any?, second: Any?, last: Function1<*, *>?) : this(last, first, second, kind)

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            8 -> UnauthorizedRetryAdapter(
                p1 as CallAdapter<Any, Any>,
                first as JwtService,
                second as BlancApiThrowableMapper,
                last as (Throwable) -> Unit
            )
            else -> invoke(p1 as Throwable)
        }
    }

    fun invoke(t: Throwable) {
        if (t is InvalidGrantException) {
            (first as JwtService).clear()
            (second as AppUpdateHandler).requireForcedLogin()
        }
    }
}
