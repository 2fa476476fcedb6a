/*
 * Supplies the starting actions: none when registered, otherwise a single LoadSettings that loads
 * settings and permissions.
 */
package settings

import io.reactivex.Observable

class PermissionsEffectFactory(private val isRegistered: Boolean) :
    Function0<Observable<out Any>> {

    override operator fun invoke(): Observable<out Any> {
        return if (isRegistered) {
            Observable.empty()
        } else {
            Observable.just(LoadSettings)
        }
    }
}
