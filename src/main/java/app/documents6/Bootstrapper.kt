/*
 * Starts the store by dispatching Load once, unless skipLoad is set, in which case nothing is
 * dispatched.
 */
package app.documents6

import app.rx.StartSignalFunction0 as StartSignalFunction2
import io.reactivex.Observable

internal class Bootstrapper(private val skipLoad: Boolean) : StartSignalFunction2() {
    override fun onStart2(): Observable<out Header> =
        if (skipLoad) Observable.empty() else Observable.just(Load)
}
