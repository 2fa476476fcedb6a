package app.messaging

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import ru.mirorio.app.RootActivity

/**
 * The root activity's permission request: each subscription asks the user for [permissions] that
 * are not granted yet (request code 10001, whose result the activity publishes on its
 * permissionResultSubject) and then emits, for each permission, whether it is granted, and
 * completes. When all are granted already nobody is asked.
 *
 * @param kind this request's number among the activity's lambdas (16); it selects nothing.
 */
class PermissionRequestSource(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val permissions: Array<String>,
    private val activity: RootActivity,
) : ObservableOnSubscribe<Map<String, Boolean>> {

    override fun subscribe(emitter: ObservableEmitter<Map<String, Boolean>>) {
        if (permissions.all { isGranted(it) }) {
            emitter.onNext(grants())
            emitter.onComplete()
            return
        }
        // Subscribed before asking, so a result that comes at once is not missed.
        val result = io.reactivex.Observable.wrap(activity.permissionResultSubject)
            .take(1)
            .subscribe {
                emitter.onNext(grants())
                emitter.onComplete()
            }
        emitter.setCancellable { result.dispose() }
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE)
    }

    private fun grants(): Map<String, Boolean> = permissions.associateWith { isGranted(it) }

    private fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    private companion object {
        const val REQUEST_CODE = 10001
    }
}
