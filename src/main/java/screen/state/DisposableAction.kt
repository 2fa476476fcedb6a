/*
 * Action carrying a Disposable; ActionProcessor wraps it in RegisterDisposableEffect.
 */
package screen.state

import io.reactivex.disposables.Disposable

internal class DisposableAction(val disposable: Disposable) : TaxAccessEffect()
