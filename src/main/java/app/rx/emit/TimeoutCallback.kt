/*
 * Timer callback whose first successful run stores a deadline of now plus timeoutMillis in the
 * shared AtomicLong. It then emits the callback's result for a handle that completes the emitter.
 * For example, at now 1000 with timeoutMillis 500 it stores 1500, and a later call finds the value
 * is no longer -1 and emits nothing.
 */
package app.rx.emit

import da.ActionDisposable as RunnableHandle
import java.util.concurrent.atomic.AtomicLong
import operators.CreateEmitter

class TimeoutCallback(
    val startedAt: AtomicLong,
    val timeoutMillis: Long,
    val emitter: CreateEmitter,
    val callback: (Any?) -> Any?
) : (Any?) -> Unit {

    override fun invoke(pair: Any?) {
        val now = System.currentTimeMillis()
        val expiry = now + timeoutMillis
        if (startedAt.compareAndSet(-1L, expiry)) {
            val handle = RunnableHandle(EmitterCompleter(emitter, 1))
            val transformed = callback(handle)
            emitter.onNext(transformed as Any)
        }

    }
}
