package auth.session

import io.reactivex.rxjava3.disposables.Disposable

/**
 * Wraps a Disposable as a RalreZaConfiguration result value.
 */
class DisposableResult(
    val disposable: Disposable
) : RalreZaConfiguration()
