/*
 * When authorized, completes at once without emitting; otherwise emits a single LoadAction and
 * then completes.
 */
package profile2

import io.reactivex.internal.operators.observable.ObservableEmpty as EmptyCompletable
import io.reactivex.Observable

class DocumentsLoader(private val isAuthorized: Boolean) : () -> Observable<ProfileAction> {

    override fun invoke(): Observable<ProfileAction> =
        if (isAuthorized) Observable.empty() else Observable.just(LoadAction)

}
