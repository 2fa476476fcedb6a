/*
 * Effect holding the Disposable of an FNS_LOADING subscription, created by EffectMapper.
 */
package app.outcome

import io.reactivex.disposables.Disposable

internal class CancelLoadEffect(val disposable: Disposable) : ChecksAction()
