package app.timeout

import disposables.Disposable

/**
 * timeoutMillis is the absolute end time given to startResendCountdown.
 */
class ResendTimerStartedEffect(
    val disposable: Disposable,
    val timeoutMillis: Long,
) : CodewordEffect()
