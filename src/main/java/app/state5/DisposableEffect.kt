/*
 * Effect wrapping the upload subscription's disposable, so the upload can be cancelled.
 */
package app.state5

import app.state5.SealedBase as InternalEffect
import io.reactivex.disposables.Disposable

class DisposableEffect(val disposable: Disposable) : InternalEffect()
