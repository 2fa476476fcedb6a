/*
 * A code submission in flight; the reducer stores the code and sets the state to Loading with this
 * Disposable.
 */
package app.action

import io.reactivex.disposables.Disposable

class SmsCodeSubmittedEffect(
    val smsCode: String,
    val disposable: Disposable
) : BaseAction()
