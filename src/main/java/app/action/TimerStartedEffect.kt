/*
 * Resend countdown start: subscription handle, remaining milliseconds, and absolute end time the
 * reducer stores.
 */
package app.action

import io.reactivex.disposables.Disposable

class TimerStartedEffect(
    val disposable: Disposable,
    val resendDelay: Long,
    val expiryTime: Long
) : BaseAction()
