/*
 * Builds an observable that, after a startup delay, emits one value produced by a callback while
 * it forwards the items of a source stream through a flatMap. The timer subscription and the
 * source subscription both go into one DisposableGroup, which becomes the emitter's disposable, so
 * disposing downstream tears down both together. The AtomicLong created here is shared by the
 * timer's TimeoutCallback, which writes a deadline into it, and by the ActionSelectHandler used in
 * the flatMap.
 */
package app.rx.emit

import app.presentation.Presenter
import app.presentation.PresenterAction
import disposables.DisposableGroup
import filedownload.FunctionWrapper as ConsumerWrapper
import filedownload.ConsumerAdapter as FunctionWrapper
import handlers.ActionSelectHandler
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import io.reactivex.internal.observers.LambdaObserver
import operators.CreateEmitter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.internal.functions.Functions as ChatwootCallAdapter

class DelayedSubscribe(
    val delay: Long,
    val period: Long,
    source: Observable<Any>,
    val callback: (Any?) -> Any?
) : ObservableOnSubscribe<Any?> {

    val source: Observable<Any> = source

    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        val composite = DisposableGroup(0)
        val createEmitter = emitter as CreateEmitter
        createEmitter.setDisposable(composite)

        // -1 means no deadline has been set yet; TimeoutCallback's compareAndSet succeeds only
        // from this value, so the deadline is written at most once per subscription.
        val startedAt = AtomicLong(-1L)

        // After the delay, the first tick fixes the deadline and emits the callback's result
        val timer = Observable.timer(this.delay, TimeUnit.MILLISECONDS)
        val timerDisposable = LambdaObserver(
            FunctionWrapper(TimeoutCallback(startedAt, this.period, createEmitter, this.callback), 3),
            FunctionWrapper(ErrorHandler(createEmitter, 0), 4),
            ChatwootCallAdapter.EMPTY_ACTION,
            ChatwootCallAdapter.emptyConsumer()
        )
        timer.subscribe(timerDisposable)
        composite.add(timerDisposable)

        val innerDisposable = LambdaObserver(
            EmitterConsumer(createEmitter, 0),
            Presenter(2, timerDisposable, emitter),
            PresenterAction(2, timerDisposable, emitter),
            ChatwootCallAdapter.emptyConsumer()
        )
        // Int.MAX_VALUE lets every inner observable run at once, and each inner item reaches the
        // emitter as onNext through EmitterConsumer kind 0.
        source.flatMap(ConsumerWrapper(ActionSelectHandler(startedAt, 8), 5), Int.MAX_VALUE)
            .subscribe(innerDisposable)
        composite.add(innerDisposable)
    }
}
