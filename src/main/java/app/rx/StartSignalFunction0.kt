package app.rx

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

abstract class StartSignalFunction0 : () -> Any? {

    val startSignal: PublishSubject<Unit> = PublishSubject.create<Unit>()


    fun emitSignal() {
        // Completion alone releases delaySubscription, including for subscriptions made after this
        // call.
        startSignal.onComplete()
    }

    /** The same as [emitSignal]; most nodes start their feature's bootstrapper by this name. */
    fun start() = emitSignal()

    /**
     * The first actions. Subclasses override this, or [onStart2], [createActions], [createSource] or
     * [bootstrap]: the same step under the names the app's bootstrappers give it. With none overridden there are no first actions.
     */
    open fun onStart(): Observable<*> = onStart2()

    open fun onStart2(): Observable<*> = createActions()

    open fun createActions(): Observable<*> = createSource()

    open fun createSource(): Observable<*> = bootstrap()

    open fun bootstrap(): Observable<*> = Observable.empty<Any>()

    override fun invoke(): Any? = onStart()
        .delaySubscription(startSignal)
}
