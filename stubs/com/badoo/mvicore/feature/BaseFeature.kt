// Stand-in for Badoo MVICore's BaseFeature (com.badoo.mvicore.feature), which no registry here serves:
// a small working MVI feature on RxJava 2 with the constructor and members the app's features use.
package com.badoo.mvicore.feature

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * An MVI feature. Each wish is mapped to an action by [wishToAction]; the bootstrapper's actions
 * and the post-processor's actions go the same way. The actor turns an action and the current
 * state into effects; the reducer folds each effect into the next state, which the feature emits
 * to its state observers. After each effect the post-processor may fire a further action and the
 * news publisher may publish one news item on [news]. Null results of either publish nothing.
 *
 * The bootstrapper returns the stream of the feature's first actions; it is typed loosely, as the
 * app's bootstrapper base (app.rx.StartSignalFunction0, whose stream waits for a start signal)
 * returns it untyped, and its result must be an ObservableSource of actions.
 *
 * Actions are handled in order: an action fired while another is being handled (by the
 * post-processor, or by an actor that emits at once) waits until the current one is done.
 * [dispose] stops the bootstrapper and every running actor stream, and completes the streams.
 */
open class BaseFeature<Wish, Action, Effect, State, News>(
    initialState: State,
    bootstrapper: (() -> Any?)? = null,
    private val wishToAction: (Wish) -> Action,
    private val actor: (State, Action) -> ObservableSource<out Effect>,
    private val reducer: (State, Effect) -> State,
    private val postProcessor: ((Action, Effect, State) -> Action?)? = null,
    private val newsPublisher: ((Action, Effect, State) -> News?)? = null
) : Consumer<Wish>, ObservableSource<State>, Disposable {

    private val stateSubject: BehaviorSubject<Any> = BehaviorSubject.createDefault(initialState as Any)
    private val newsSubject: PublishSubject<Any> = PublishSubject.create()
    private val disposables = CompositeDisposable()
    private val pendingActions = ArrayDeque<Action>()
    private var handling = false
    private var current: State = initialState

    /** The latest state. */
    val state: State
        get() = current

    /** The news published so far are not replayed: observers see the news after they subscribe. */
    @Suppress("UNCHECKED_CAST")
    val news: ObservableSource<News> = newsSubject as ObservableSource<News>

    /** The same as [news]; the password check names it so. */
    val updates: ObservableSource<News>
        get() = news

    /** The same as [state]; callers that read it as a call (the settings' socket handler) name it so. */
    fun state(): State = current

    init {
        if (bootstrapper != null) {
            @Suppress("UNCHECKED_CAST")
            val actions = bootstrapper() as ObservableSource<out Action>
            disposables.add(actions.asObservable().subscribe { onAction(it) })
        }
    }

    override fun accept(wish: Wish) {
        onAction(wishToAction(wish))
    }

    @Suppress("UNCHECKED_CAST")
    override fun subscribe(observer: Observer<in State>) {
        (stateSubject as Observable<State>).subscribe(observer)
    }

    override fun dispose() {
        disposables.dispose()
        pendingActions.clear()
        stateSubject.onComplete()
        newsSubject.onComplete()
    }

    override fun isDisposed(): Boolean = disposables.isDisposed

    private fun onAction(action: Action) {
        if (isDisposed) return
        pendingActions.addLast(action)
        if (handling) return
        handling = true
        try {
            while (pendingActions.isNotEmpty()) {
                val next = pendingActions.removeFirst()
                disposables.add(
                    actor(current, next).asObservable().subscribe { effect -> onEffect(next, effect) }
                )
            }
        } finally {
            handling = false
        }
    }

    private fun onEffect(action: Action, effect: Effect) {
        if (isDisposed) return
        val newState = reducer(current, effect)
        current = newState
        stateSubject.onNext(newState as Any)
        postProcessor?.invoke(action, effect, newState)?.let { onAction(it) }
        newsPublisher?.invoke(action, effect, newState)?.let { newsSubject.onNext(it as Any) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> ObservableSource<out T>.asObservable(): Observable<T> =
        Observable.wrap(this as ObservableSource<T>)
}
