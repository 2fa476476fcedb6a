/*
 * Emits a ChangeEmailWish with nextState only when the email is unfilled and nextState is
 * non-null; otherwise returns la.u_2.d.
 */
package emailconfirm

import z9.k_2
import io.reactivex.Observable

class EmailAction(
    private val emailFilled: Boolean,
    private val nextState: String?,
) : () -> k_2<*> {
    override fun invoke(): k_2<*> = if (!emailFilled && nextState != null) {
        Observable.just(ChangeEmailWish(nextState))
    } else {
        la.u_2.d
    }
}
