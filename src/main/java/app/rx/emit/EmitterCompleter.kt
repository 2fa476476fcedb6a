/*
 * Runnable that completes the wrapped emitter when run; both kind branches call onComplete, and
 * both cast to CreateEmitter.
 */
package app.rx.emit

import operators.CreateEmitter
import io.reactivex.ObservableEmitter

class EmitterCompleter(val emitter: ObservableEmitter<*>, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (emitter as CreateEmitter).onComplete()
            else -> (emitter as CreateEmitter).onComplete()
        }
    }
}
