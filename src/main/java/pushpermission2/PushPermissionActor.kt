/*
 * Handles push-permission wishes. PushPermissionRequest emits PushPermissionGranted at once
 * without calling the requester, while PushPermissionStart asks the PermissionRequester for
 * POST_NOTIFICATIONS. The request result and its failure are mapped by PermissionResultHandler
 * instances with ids 0 and 1, and the mapped stream goes through RxUtils.observeOnMain before it
 * is returned. Other wishes throw. The actor implements Tagged and is passed to the handlers' log
 * calls.
 */
package pushpermission2

import androidx.activity.result.a_2 as LambdaAdapter
import app.rx.MappedSingle
import permissions.PermissionRequester
import io.reactivex.Observable
import pushpermission.feature.PushPermissionState
import threading.MainThreadObservables as RxUtils
import app.tags.Tagged

class PushPermissionActor : (PushPermissionState, PushPermissionWish) -> Observable<out PushPermissionEffect>, Tagged {

    constructor(permissionRequester: PermissionRequester) {
        this.permissionRequester = permissionRequester
    }

    public override fun getTag(): String {
        return "PushPermissionActor"
    }

    public override fun invoke(state: PushPermissionState, wish: PushPermissionWish): Observable<out PushPermissionEffect> {
        val result: Observable<out PushPermissionEffect>
        if (wish is PushPermissionRequest) {
            result = Observable.just(PushPermissionGranted)
        } else {
            if (wish !is PushPermissionStart) {
                throw NoWhenBranchMatchedException()
            }
            val permissions = arrayOf("android.permission.POST_NOTIFICATIONS")
            val request = permissionRequester.request(permissions)
            // The permission result is mapped to an effect, a failed request falls back to one as well
            val resultMapper = LambdaAdapter(PermissionResultHandler(this, 0), 8)
            val mapped = MappedSingle(request, resultMapper, 0)
            val errorMapper = LambdaAdapter(PermissionResultHandler(this, 1), 9)
            result = RxUtils.observeOnMain(MappedSingle(mapped, errorMapper, 1), "observeOn(...)") as Observable<out PushPermissionEffect>
        }
        return result
    }

    val permissionRequester: PermissionRequester
}
