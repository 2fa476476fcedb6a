package app.callbacks

import io.reactivex.rxjava3.disposables.Disposable

/**
 * ResultMapper.Wrap creates this from the subscription's Disposable.
 */
class SubscribedEvent(val disposable: Disposable)
    : LoadingLayoutConfiguration()
