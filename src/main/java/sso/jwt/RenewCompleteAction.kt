package sso.jwt

import io.reactivex.functions.Action
import operators.CreateEmitter

/**
 * The end of a token renewal: completes every pending emitter still alive, then forgets them all.
 */
class RenewCompleteAction(private val owner: JwtRepository) : Action {
    override fun run() {
        synchronized(owner.pendingSubscribers) {
            // The loop walks a copy, so it is unaffected if completing an emitter changes the list.
            for (subscriber in ArrayList(owner.pendingSubscribers)) {
                if (!(subscriber as CreateEmitter).isDisposed) {
                    subscriber.onComplete()
                }
            }
            owner.pendingSubscribers.clear()
        }
    }
}
