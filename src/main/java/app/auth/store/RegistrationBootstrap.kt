package app.auth.store

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Starts the registration root's feature: once the node has bound its news ([emitSignal]), a user
 * who has not signed in yet ([state] without a user id) starts the registration. A node restored
 * after the user signed in keeps its screens as they were.
 */
class RegistrationBootstrap(private val state: UserState) : () -> Observable<Action> {

    private val signal = PublishSubject.create<Action>()

    override fun invoke(): Observable<Action> = signal

    /** Sends the start, after the node's bindings are in place. */
    fun emitSignal() {
        if (state.userId == null) {
            signal.onNext(Restart)
        }
    }
}
