package screen.state

import ba.Disposable

/**
 * The processor turns this into RegisterDisposableEffect so the reducer records Loading.
 */
internal class DisposableAction(val disposable: Disposable) : TaxAccessEffect()
