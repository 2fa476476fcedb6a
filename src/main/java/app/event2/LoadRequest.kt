/*
 * Emits LoadNotificationsWish to start a load, or returns la.u_2.d when skipLoad is set.
 */
package app.event2

import io.reactivex.Observable

internal class LoadRequest(private val skipLoad: Boolean) : () -> z9.k_2<*> {

    override fun invoke(): z9.k_2<*> =
        if (skipLoad) {
            la.u_2.d
        } else {
            Observable.just(LoadNotificationsWish)
        }
}
