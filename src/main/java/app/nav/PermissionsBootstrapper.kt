/*
 * Supplies the store's startup actions: none when enabled is true, and a single Up when it is
 * false.
 */
package app.nav

import app.rx.StartSignalFunction0
import io.reactivex.Observable

internal class PermissionsBootstrapper(private val enabled: Boolean) : StartSignalFunction0() {

    override fun onStart2(): Observable<*> {
        return when (enabled) {
            true -> Observable.empty<PermissionsAction>()
            false -> Observable.just(Up.instance)
        }
    }
}
