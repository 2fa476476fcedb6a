package retry

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * A retry policy (such as rxhelpers.RetryWithDelay) handed to retryWhen as an Rx function of the
 * stream of errors.
 *
 * @param kind the number of the shrunk adapter class; the socket's retry is 6.
 */
class RetryFunction(
    private val policy: (Observable<Throwable>) -> ObservableSource<*>,
    @Suppress("unused") private val kind: Int,
) : Function<Observable<Throwable>, ObservableSource<*>> {

    override fun apply(errors: Observable<Throwable>): ObservableSource<*> = policy(errors)
}
