/*
 * Effect holding the Disposable from EffectMapper.RECEIPT_LOADING; StateReducer leaves state
 * unchanged.
 */
package app.outcome

import io.reactivex.disposables.Disposable

internal class DisposableEffect(val disposable: Disposable) : ChecksAction()
