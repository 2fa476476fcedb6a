/*
 * Function object that wraps a Disposable into a DisposableEffect, usable wherever a plain
 * function is expected.
 */
package app.timeout

import io.reactivex.disposables.Disposable

object DisposableStateFactory : (Disposable) -> DisposableEffect {
    override operator fun invoke(disposable: Disposable): DisposableEffect = DisposableEffect(disposable)
}
