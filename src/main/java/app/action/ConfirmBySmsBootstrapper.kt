/*
 * Emits a single ResendTimeout on start, with its delay taken from the payload strategy's timer,
 * so the actor sets up countdowns at launch.
 */
package app.action

import io.reactivex.Observable
import signing3.Payload as ConfirmBySmsPayload
import app.rx.StartSignalFunction0 as ConfigurationBootstrapper
import app.action.ParcelableAction as Action

class ConfirmBySmsBootstrapper(
    val payload: ConfirmBySmsPayload
) : ConfigurationBootstrapper() {
    override fun bootstrap(): Observable<Action> {
        return Observable.just(ResendTimeout(payload.strategy.createTimer()))
    }
}
