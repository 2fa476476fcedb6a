package app.root

import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * When the SSO server's log-out request fails, the actor still clears the local session: the
 * error becomes RootActor.loadSession with logout set (which emits LoggedOut at once).
 */
class LocalLogoutFallback(
    private val byLogoutToken: Boolean,
    private val actor: RootActor,
) : Function<Throwable, Observable<LoggedOut>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(error: Throwable): Observable<LoggedOut> =
        actor.loadSession(true, byLogoutToken) as Observable<LoggedOut>
}
