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

    abstract fun onStart(): Observable<*>

    override fun invoke(): Any? = onStart()
        .delaySubscription(startSignal)
}
