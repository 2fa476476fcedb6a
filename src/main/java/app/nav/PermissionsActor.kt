/*
 * Turns each action into one permissions request on the io scheduler and delivers the mapped
 * outcome or error as an Effect on the main thread. The action, and for Up the state's strategy,
 * decides whether to load the permissions list or run the remote check.
 */
package app.nav

import app.permissions.StartProcessOfReRegistration as ReRegistrationState
import com.bumptech.glide.F
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.api.SelfEmployedRepository as RepositoryBase

internal class PermissionsActor(
    private val selfEmployedServiceRepository: RepositoryBase
) : Function2<State2, PermissionsAction, Observable<out Effect>> {

    private fun loadPermissions(): Observable<Effect> {
        // Errors become ErrorEffect before observeOn, so the stream emits an effect instead of
        // failing.
        return selfEmployedServiceRepository.permissionsList()
            .subscribeOn(Schedulers.io())
            .map<Effect> {
                // The flags are checked in order, and the first false one wins. With ready=false
                // and complete=false the result is Logout, not Help. Only ready, complete and
                // valid together give Search.
                when {
                    it.ready.not() -> Logout.instance
                    it.complete.not() -> Help.instance
                    it.valid.not() -> MissingPermissionsEffect(it.missingPermissions)
                    else -> Search.instance
                }
            }
            .onErrorReturn(::ErrorEffect)
            .F { Home.instance }
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun checkPermissions(): Observable<Effect> {
        // Completion maps to Settings2 and an error maps to CrashEffect, so a failed check does
        // not terminate the stream.
        return selfEmployedServiceRepository.checkPermissionsRemote()
            .subscribeOn(Schedulers.io())
            .toSingleDefault<Effect>(Settings2.instance)
            .toObservable()
            .onErrorReturn(::CrashEffect)
            .F { Profile.instance }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun invoke(state: State2, action: PermissionsAction): Observable<out Effect> {
        // For Up, StartProcessOfReRegistration runs the remote check and any other strategy loads
        // the list. Back always checks, Forward always loads, and other actions throw.
        return when (action) {
            is Up -> when (state.strategy) {
                is ReRegistrationState -> checkPermissions()
                else -> loadPermissions()
            }
            is Back -> checkPermissions()
            is Forward -> loadPermissions()
            else -> throw IllegalArgumentException("Unexpected action: $action")
        }
    }
}
