package inappupdate

import android.app.Activity
import app.logging.logDebug
import app.logging.logWarn
import app.tags.Tagged
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Answers the store's update check that the root activity starts when the backend requires a
 * newer app: when the store has the update and allows it in one go, the store's full-screen
 * update starts over [activity]. Otherwise (no store on the device, no update there yet) nothing
 * more happens here; the root still shows its update-required screen.
 *
 * @param updater the app's update manager, whose application context made [manager].
 */
class UpdateInfoCallback(
    private val manager: AppUpdateManager,
    private val activity: Activity,
    private val updater: app.update.AppUpdateManager,
) : OnCompleteListener<AppUpdateInfo>, Tagged {

    override fun getTag(): String = "UpdateInfoCallback"

    override fun onComplete(task: Task<AppUpdateInfo>) {
        if (!task.isSuccessful) {
            logWarn("Проверка обновления в магазине не удалась: ${task.exception}")
            return
        }
        val info = task.result
        val available = info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE ||
            info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
        if (available && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) && !activity.isFinishing) {
            logDebug("Запуск обновления ${updater.context.packageName} до ${info.availableVersionCode()}")
            manager.startUpdateFlowForResult(
                info,
                activity,
                AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE),
                REQUEST_CODE_UPDATE,
            )
        } else {
            logDebug("Обновление в магазине недоступно: ${info.updateAvailability()}")
        }
    }

    companion object {

        /** The request code of the store's update screen. */
        const val REQUEST_CODE_UPDATE: Int = 34970
    }
}
