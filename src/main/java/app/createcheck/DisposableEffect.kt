package app.createcheck

import reactive.Disposable

/**
 * Stored inside Loading and mapped to a DisposableClosedCommand.
 */
class DisposableEffect(val disposable: Disposable) : UiEffect()
