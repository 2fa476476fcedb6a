package auth.session

import io.reactivex.disposables.Disposable

/**
 * Wraps a Disposable as a RalreZaConfiguration result value.
 */
class DisposableResult(
    val disposable: Disposable
) : RalreZaConfiguration()
