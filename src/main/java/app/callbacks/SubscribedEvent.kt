/*
 * Event holding a Disposable; ResultMapper.Wrap builds it from one.
 */
package app.callbacks

import io.reactivex.disposables.Disposable

class SubscribedEvent(val disposable: Disposable)
    : LoadingLayoutConfiguration()
