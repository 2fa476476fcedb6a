/*
 * Records every subscriber of an ObservableCreate so SocketClient can push text frames to all of
 * them. Each emitter is removed from the list once it is disposed.
 */
package app.socket

import da.ActionDisposable
import io.reactivex.internal.disposables.DisposableHelper
import java.util.concurrent.CopyOnWriteArrayList
import io.reactivex.ObservableEmitter as Emitter
import io.reactivex.ObservableOnSubscribe as EmitterSource

class EmitterRegistry : EmitterSource<Any> {
    var emitters: CopyOnWriteArrayList<Emitter<Any>> = CopyOnWriteArrayList()

    override fun subscribe(emitter: Emitter<Any>) {
        // The removal acts on the list captured here, even if the emitters field is reassigned
        // later.
        val emitters = this.emitters
        emitters.add(emitter)
        val action = ActionDisposable { emitters.remove(emitter) }
        emitter.setDisposable(action)
    }
}
