/*
 * Emits the feature's first action on start: nothing when the state comes from cache, otherwise an
 * action chosen by the kind of strategy object given.
 */
package app.documents

import io.reactivex.Observable
import app.model4.ParcelableBase
import app.model4.DocsYearSelectorStrategy as ParcelableStrategy
import io.reactivex.internal.operators.observable.ObservableEmpty as EmptyCompletable
import app.rx.StartSignalFunction0

internal class Bootstrapper(
    private val fromCache: Boolean,
    private val strategy: ParcelableBase
) : StartSignalFunction0() {
    @Suppress("IMPLICIT_NOTHING_AS_TYPE_PARAMETER")
    override fun onStart(): Observable<*> {
        return when {
            // From cache an empty observable is returned, so no start action is emitted at all.
            fromCache -> EmptyCompletable.INSTANCE!!
            strategy is ParcelableStrategy -> Observable.just(RefreshAction)
            else -> Observable.just(ResetAction)
        }
    }
}
