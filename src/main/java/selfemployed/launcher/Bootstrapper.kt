/*
 * Starts the feature: when installed is false it emits a single InitAction, otherwise it returns
 * la.u_2.d.
 */
package selfemployed.launcher

import app.rx.StartSignalFunction0
import io.reactivex.Observable

class Bootstrapper(val installed: Boolean): StartSignalFunction0() {
    override fun onStart2(): z9.k_2<*> = when(installed) {
        true -> la.u_2.d
        else -> Observable.just(InitAction)
    }
}
