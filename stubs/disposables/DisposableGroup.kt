// Stand-in for RxJava 2's CompositeDisposable as the first commit builds it (disposables.DisposableGroup(kind)):
// a group of disposables disposed together. Hands on to CompositeDisposable.
package disposables

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableContainer

/**
 * Disposables added to the group are disposed with it; one added after disposal is disposed at once. [kind]
 * numbered the shrunk classes merged into this one; every caller uses the group the same way.
 */
class DisposableGroup(@Suppress("unused") private val kind: Int) : Disposable, DisposableContainer {

    private val disposables = CompositeDisposable()

    override fun add(d: Disposable): Boolean = disposables.add(d)

    /** The same as [add], by the shrunk name callers that name the group ba.b use. */
    fun a(d: Disposable): Boolean = add(d)

    override fun remove(d: Disposable): Boolean = disposables.remove(d)

    override fun delete(d: Disposable): Boolean = disposables.delete(d)

    override fun dispose() = disposables.dispose()

    override fun isDisposed(): Boolean = disposables.isDisposed
}
