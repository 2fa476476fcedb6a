/*
 * Terminal callback: kind 0 forwards the value as an error unless the emitter is already disposed,
 * and any other kind casts it to Boolean, emits it and then completes.
 */
package app.rx.emit

import operators.CreateEmitter

class ErrorHandler(val emitter: CreateEmitter, val kind: Int) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (kind) {
            0 -> if (!emitter.isDisposed) emitter.onError(o as Throwable)
            else -> {
                val ok = o as Boolean
                emitter.onNext(ok)
                emitter.onComplete()
            }
        }
    }
}
