/*
 * Starts from PushPermissionDenied and switches to PushPermissionGranted only when id 0 receives
 * true. A false result logs a warning, and a failed request logs the Throwable as an error; both
 * return Denied, so this handler never produces PushPermissionError. The incoming value is cast to
 * Boolean or Throwable according to id, so a mismatched value throws ClassCastException.
 */
package pushpermission2

import kotlin.jvm.internal.Lambda
import app.logging.ContextUtils

/**
 * Turns the outcome of the POST_NOTIFICATIONS request into an effect.
 * Id 0 handles the permission result, any other id handles a failed request.
 */
class PermissionResultHandler : Lambda<Any?>, (Any?) -> Any? {

    constructor(actor: PushPermissionActor, id: Int) : super(1) {
        this.id = id
        this.actor = actor
    }

    public override fun invoke(result: Any?): Any? {
        var effect: PushPermissionEffect = PushPermissionDenied
        when (id) {
            0 -> {
                val isPermissionGranted = result as Boolean
                if (isPermissionGranted) {
                    ContextUtils.logInfo(actor, "Получено разрешение пермишена android.permission.POST_NOTIFICATIONS")
                    effect = PushPermissionGranted
                } else {
                    ContextUtils.logWarning(actor, "Отклонено разрешение пермишена android.permission.POST_NOTIFICATIONS")
                }
                return effect
            }
            else -> {
                val error = result as Throwable
                ContextUtils.logError(actor, error, "Ошибка запроса пермишена android.permission.POST_NOTIFICATIONS")
                return effect
            }
        }
    }

    val id: Int
    val actor: PushPermissionActor
}
