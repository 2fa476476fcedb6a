/*
 * Effect holding the full-check load Disposable, which StateReducer stores as Loading.
 */
package app.outcome

import io.reactivex.disposables.Disposable

internal class DisposeEffect(val disposable: Disposable) : ChecksAction()
