// Stand-in for Badoo MVICore's Binder and Connection (com.badoo.mvicore.binder), which no registry here
// serves: binds RxJava 2 sources to consumers, through an optional transformer, for a lifecycle's span.
package com.badoo.mvicore.binder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * One binding: every item of [from] goes through [transformer] (a null result is dropped) into [to].
 */
class Connection<Out, In>(
    val from: ObservableSource<out Out>,
    val to: Consumer<in In>,
    val transformer: ((Out) -> In?)? = null,
    val name: String? = null
) {
    @Suppress("UNCHECKED_CAST")
    internal fun connect(): Disposable {
        val source = Observable.wrap(from as ObservableSource<Out>)
        val mapped: Observable<In> = if (transformer == null) {
            source.map { it as In }
        } else {
            source.flatMapMaybe { item ->
                val result = transformer.invoke(item)
                if (result == null) io.reactivex.Maybe.empty() else io.reactivex.Maybe.just(result)
            }
        }
        // The application's middlewares (t0.b) wrap the consumer for this connection.
        val consumer = t0.b.wrap(to)
        return mapped.subscribe { consumer.accept(it) }
    }

    override fun toString(): String = name ?: "Connection($from -> $to)"
}

/**
 * The binding of this source to this consumer through [transformer]. The pair is untyped: a node
 * holds its view as a ui.host.ChatEventSource, which is at run time the view's event source
 * (`view to feature`) or view-model consumer (`feature to view`); each half is cast to its role here.
 */
@Suppress("UNCHECKED_CAST")
infix fun <Out, In> Pair<*, *>.using(transformer: (Out) -> In?): Connection<Out, In> =
    Connection(first as ObservableSource<out Out>, second as Consumer<in In>, transformer)

/**
 * Holds bindings. Without a lifecycle each binding is live from [bind] until [dispose] or [clear].
 * With an Android lifecycle the bindings are live from its ON_CREATE to its ON_DESTROY: bound
 * while the lifecycle is created they connect at once, and a later ON_CREATE connects them again.
 */
class Binder(lifecycle: Lifecycle? = null) : Disposable {

    private val connections = mutableListOf<Connection<*, *>>()
    private val live = CompositeDisposable()
    private val all = CompositeDisposable()
    private var active = lifecycle == null

    init {
        lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> connectAll()
                Lifecycle.Event.ON_DESTROY -> disconnectAll()
                else -> Unit
            }
        })
    }

    /** Binds [connection]; it carries items while the binder is active. */
    fun <Out, In> bind(connection: Connection<Out, In>) {
        if (all.isDisposed) return
        connections += connection
        if (active) live.add(connection.connect())
    }

    /** Binds the source of [pair] straight to its consumer (an untyped pair: see [using]). */
    @Suppress("UNCHECKED_CAST")
    fun bind(pair: Pair<*, *>) {
        bind(Connection<Any, Any>(pair.first as ObservableSource<out Any>, pair.second as Consumer<in Any>))
    }

    /** The same as [bind]; the app's nodes call it by these names too. */
    fun <Out, In> bindConnection(connection: Connection<Out, In>) = bind(connection)

    /** The same as [bind]. */
    fun <Out, In> connect(connection: Connection<Out, In>) = bind(connection)

    /** The same as [bind]. */
    fun <Out, In> bindSource(connection: Connection<Out, In>) = bind(connection)

    /** The same as [bind] for a pair. */
    fun bindPair(pair: Pair<*, *>) = bind(pair)

    /** The same as [bind] for a pair; the password check names it so. */
    fun connect(pair: Pair<*, *>) = bind(pair)

    /** The same as [bind]; the SMS code node names it so. */
    fun bindSubscription(pair: Pair<*, *>) = bind(pair)

    /** The same as [bind]; the give-access screen names its state and view bindings so. */
    fun <Out, In> bindState(connection: Connection<Out, In>) = bind(connection)

    /** The same as [bind] for a pair; the give-access screen names its news bindings so. */
    fun bindEvents(pair: Pair<*, *>) = bind(pair)

    /** Drops every binding; the binder can take new ones. */
    fun clear() {
        live.clear()
        connections.clear()
    }

    override fun dispose() {
        clear()
        active = false
        all.dispose()
    }

    override fun isDisposed(): Boolean = all.isDisposed

    private fun connectAll() {
        if (active || all.isDisposed) return
        active = true
        connections.forEach { live.add(it.connect()) }
    }

    private fun disconnectAll() {
        active = false
        live.clear()
    }
}
