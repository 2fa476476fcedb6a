/*
 * Function object that wraps a Disposable into a ResendTimerDisposedEffect.
 */
package app.timeout

import io.reactivex.disposables.Disposable

object TimeoutStateFactory : (Disposable) -> ResendTimerDisposedEffect {
    override operator fun invoke(disposable: Disposable): ResendTimerDisposedEffect =
        ResendTimerDisposedEffect(disposable)
}
