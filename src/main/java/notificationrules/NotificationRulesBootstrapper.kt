/*
 * When skipLoading is true the empty source emits nothing, so the state keeps the rule list it was
 * created with. Otherwise the single LoadRules reaches the actor like any wish.
 */
package notificationrules

import app.rx.StartSignalFunction0 as BaseBootstrapper
import io.reactivex.internal.operators.observable.ObservableEmpty as EmptyCompletable
import io.reactivex.Observable

/**
 * Requests the rules on start unless [skipLoading] is set.
 */
class NotificationRulesBootstrapper : BaseBootstrapper {

    constructor(skipLoading: Boolean) {
        this.skipLoading = skipLoading
    }

    public override fun createSource(): Observable<*> {
        return if (skipLoading) EmptyCompletable.INSTANCE else Observable.just(LoadRules)
    }

    val skipLoading: Boolean
}
