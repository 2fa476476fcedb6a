package disposal

import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable

/**
 * Binds a disposable to an emitter (RxJava's DisposableHelper.set on the emitter).
 */
object DisposableRefs {

    /**
     * [disposable] is disposed when [emitter]'s observer disposes or the stream ends; what the
     * emitter held before is disposed now.
     */
    @JvmStatic
    fun set(emitter: ObservableEmitter<*>, disposable: Disposable) = emitter.setDisposable(disposable)
}
