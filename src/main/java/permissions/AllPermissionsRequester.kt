package permissions

import io.reactivex.Observable
import io.reactivex.rxjava3.core.BackpressureStrategy

/**
 * The app's permission prompt ([app.permissions.PermissionRequester], each permission answered on
 * its own) as a feature's actor asks it: whether all of the permissions were granted.
 */
class AllPermissionsRequester(
    private val requester: app.permissions.PermissionRequester,
) : PermissionRequester {

    override fun request(permissions: Array<String>): Observable<Boolean> = Observable.fromPublisher(
        requester.requestPermissions(permissions)
            .map { answers -> answers.values.all { it } }
            .toFlowable(BackpressureStrategy.BUFFER)
    )
}
