package app.action

import io.reactivex.Observable
import registration.confirmbysms.ConfirmBySmsPayload

class ConfirmBySmsBootstrapper(
    val payload: ConfirmBySmsPayload
) : ConfigurationBootstrapper() {
    override fun bootstrap(): Observable<Action> {
        // On start, schedules the resend timer with the delay from the strategy.
        return Observable.just(ResendTimeout(payload.strategy.createTimer()))
    }
}
