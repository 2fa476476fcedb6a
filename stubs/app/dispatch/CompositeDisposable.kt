// RxJava 2's CompositeDisposable under the shrunk name the file selector's node gives it: the subscriptions
// it adds end together on cancel (dispose).
package app.dispatch

import io.reactivex.disposables.Disposable

class CompositeDisposable {

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    fun add(disposable: Disposable): Boolean = disposables.add(disposable)

    fun cancel() = disposables.dispose()
}
