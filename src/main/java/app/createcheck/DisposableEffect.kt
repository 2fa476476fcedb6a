/*
 * Effect holding a Disposable, stored as Loading and mapped to DisposableClosedCommand.
 */
package app.createcheck

import io.reactivex.disposables.Disposable

class DisposableEffect(val disposable: Disposable) : UiEffect()
