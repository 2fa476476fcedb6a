/*
 * Effect wrapping a resend timer Disposable, from which VerificationReducer derives no follow-up
 * wish.
 */
package app.timeout

import io.reactivex.disposables.Disposable

class ResendTimerDisposedEffect(val disposable: Disposable) : CodewordEffect()
