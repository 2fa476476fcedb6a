package app.outcome

import reactive.disposables.Disposable

/**
 * Subscription of the FNS resend; becomes FnsLoading, state unchanged.
 */
internal class CancelLoadEffect(val disposable: Disposable) : ChecksAction()
