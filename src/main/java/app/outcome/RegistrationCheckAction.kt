/*
 * Returns an empty Observable when flag is true, otherwise one emitting SubmitAction.instance
 * once.
 */
package app.outcome

import io.reactivex.Observable

internal class RegistrationCheckAction(private val flag: Boolean) : Function0<Any> {

    override fun invoke(): Any = if (flag) Observable.empty<Any>() else Observable.just(SubmitAction.instance)
}
