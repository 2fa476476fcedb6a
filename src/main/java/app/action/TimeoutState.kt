package app.action

import io.reactivex.disposables.Disposable

/**
 * Состояние таймаута.
 *
 * [disposable] - disposable таймера.
 * [endTime] - время окончания таймаута.
 */
internal data class TimeoutState(val disposable: Disposable? = null, val endTime: Long = 0L) {
    /**
     * For any instance exactly one of hasDisposable and noDisposable is true.
     */
    val hasDisposable get() = disposable != null
    val noDisposable get() = disposable == null
}
