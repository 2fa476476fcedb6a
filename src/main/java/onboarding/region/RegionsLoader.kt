/*
 * Gives the opening action stream. When forceReload is false it emits LoadRegionsAction once; when
 * true it emits nothing and completes.
 */
package onboarding.region

import io.reactivex.internal.operators.observable.ObservableEmpty as EmptyCompletable
import io.reactivex.Observable

class RegionsLoader(private val forceReload: Boolean) : Function0<Observable<*>> {
    override fun invoke(): Observable<*> {
        return if (forceReload) {
            EmptyCompletable.INSTANCE!!
        } else {
            Observable.just(LoadRegionsAction)
        }
    }
}
