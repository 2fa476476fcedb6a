/*
 * Chooses the store's start signal. With useCache nothing is emitted and the initial state stands;
 * otherwise one UiRow is sent, which TaxActor answers with LanguageSelected.
 */
package app.ui5

import app.rx.StartSignalFunction0
import io.reactivex.internal.operators.observable.ObservableEmpty as EmptyCompletable
import io.reactivex.Observable

/**
 * Bootstrapper - определяет начальные действия после создания Store
 */
class TaxBootstrapper(
    private val useCache: Boolean
) : StartSignalFunction0() {

    override fun onStart(): Observable<*> =
        if (useCache) {
            EmptyCompletable.INSTANCE
        } else {
            Observable.just(UiRow.Instance)
        }
}
