/*
 * Supplies the store's start-up wish: a CancelledModel that triggers the first load, or nothing
 * when skipLoad is set.
 */
package checks

import checks.BaseModel as ChecksScreenWish
import app.rx.StartSignalFunction0
import io.reactivex.Observable

internal class ChecksBootstrapper(private val skipLoad: Boolean) : StartSignalFunction0() {

    override fun onStart2(): Observable<ChecksScreenWish> {
        return if (skipLoad) {
            Observable.empty()
        } else {
            Observable.just(CancelledModel.INSTANCE)
        }
    }
}
