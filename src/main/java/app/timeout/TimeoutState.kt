/*
 * Holds a timer's Disposable, end time and remaining seconds; hasDisposable reports whether a
 * Disposable is attached.
 */
package app.timeout

import io.reactivex.disposables.Disposable

data class TimeoutState(
    val disposable: Disposable?,
    val endTime: Long,
    val remainingSeconds: Long
) {
    val hasDisposable: Boolean get() = disposable != null
}
