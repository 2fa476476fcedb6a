/*
 * Effect that TimeoutSecondsMapper variant 1 emits, carrying the countdown's subscription and its
 * absolute end time in milliseconds.
 */
package app.timeout

import io.reactivex.disposables.Disposable

class ResendTimerStartedEffect(
    val disposable: Disposable,
    val timeoutMillis: Long,
) : CodewordEffect()
