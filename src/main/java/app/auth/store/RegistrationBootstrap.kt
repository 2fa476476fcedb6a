package app.auth.store

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import pin.PinAuthManager

/**
 * Starts the registration root's feature: once the node has bound its news ([emitSignal]), a user
 * who has not signed in yet ([state] without a user id) starts the registration, or the PIN sign-in
 * when a session is saved. A node restored
 * after the user signed in keeps its screens as they were.
 */
class RegistrationBootstrap(
    private val state: UserState,
    private val pinService: PinAuthManager? = null,
) : () -> Observable<Action> {

    private val signal = PublishSubject.create<Action>()

    override fun invoke(): Observable<Action> = signal

    /** Sends the start, after the node's bindings are in place. */
    fun emitSignal() {
        if (state.userId == null) {
            // A saved session locked by a PIN ([pinService]) is unlocked on the PIN screen; the
            // session keeps no name, so the screen greets without one.
            signal.onNext(if (pinService?.hasSecret() == true) NameAction("") else Restart)
        }
    }
}
