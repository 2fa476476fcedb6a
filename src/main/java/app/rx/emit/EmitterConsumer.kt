/*
 * Consumer that passes each value to a CreateEmitter: kinds 0, 1 and 3 send it as onNext, and kind
 * 2 and any other kind cast it to Throwable and send onError.
 */
package app.rx.emit

import io.reactivex.functions.Consumer
import operators.CreateEmitter

class EmitterConsumer(val emitter: CreateEmitter, val kind: Int) : Consumer<Any> {

    override fun accept(o: Any) {
        when (kind) {
            0 -> emitter.onNext(o)
            1 -> emitter.onNext(o)
            2 -> emitter.onError(o as Throwable)
            3 -> emitter.onNext(o)
            else -> emitter.onError(o as Throwable)
        }
    }
}
