package app.action

import io.reactivex.disposables.Disposable

/**
 * Holds the timer subscription, whole seconds left and the end time in milliseconds.
 */
class TimerStarted(
    val disposable: Disposable,
    val seconds: Long,
    val totalMillis: Long
) : BaseAction()
