/*
 * Finishes a renewal started by JwtRepository.refresh: kind 0 handles the token response, any
 * other kind the failure. Both paths hold the pendingSubscribers lock and answer every waiter that
 * is not disposed. They then clear the list so the next refresh starts a new renewal.
 */
package sso.jwt

import authstore.AuthTokenStore
import operators.CreateEmitter
import ru.mirorio.sso.repository.dto.AccessTokensResponseDto
import app.logging.logError

class TokenRenewHandler(private val owner: JwtRepository, private val kind: Int) : Function1<Any?, Unit> {
    private fun handleTokens(token: Any?) {
        val response = token as AccessTokensResponseDto
        val access = response.accessToken
        val refresh = response.refreshToken
        val logout = response.logoutToken
        // This is the same lock refresh takes, so no emitter can join between notifying and
        // clearing, where it would be dropped unanswered.
        synchronized<Unit>(owner.pendingSubscribers) {
            if (logout != null) {
                (((owner.accountStorage) as AuthTokenStore)).logoutToken = logout
            }
            val jwt = owner.storeTokens(access, refresh)
            // Each entry is cast to CreateEmitter; any other Emitter type throws
            // ClassCastException.
            var waiters = ArrayList<CreateEmitter>(owner.pendingSubscribers.size)

            for (subscriber in owner.pendingSubscribers) {
                waiters.add(subscriber as CreateEmitter)
            }

            for (waiter in waiters) {
                // Disposed waiters get nothing but are still removed by the clear below.
                if (!waiter.isDisposed()) {
                    waiter.onNext(jwt)
                    waiter.onComplete()
                }
            }

            owner.pendingSubscribers.clear()
        }
    }

    /**
     * On failure, the error is logged, then the same Throwable is sent to each live waiter.
     */
    fun handle(t: Any?) {
        val err = t as Throwable
        synchronized<Unit>(owner.pendingSubscribers) {
            owner.logError(err, "renew jwt failed")
            var waiters = ArrayList<CreateEmitter>(owner.pendingSubscribers.size)

            for (subscriber in owner.pendingSubscribers) {
                waiters.add(subscriber as CreateEmitter)
            }

            for (waiter in waiters) {
                if (!waiter.isDisposed()) {
                    waiter.onError(err)
                }
            }

            owner.pendingSubscribers.clear()
        }
    }

    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> handleTokens(p0)
            else -> handle(p0)
        }
    }
}
