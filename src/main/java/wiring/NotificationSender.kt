package wiring

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import ru.selnotix.sol.R

/**
 * Shows the app's push notifications. A notification goes to the channel the push names when the
 * device has it, else to the in-app channel that MobileApp creates at start. A tap opens the app's launcher activity with
 * the push's data as string extras (as Firebase does for the notifications it shows itself), so
 * the root screen can route its click action.
 */
class NotificationSender(private val context: Context) {

    private val manager = NotificationManagerCompat.from(context)

    /**
     * Shows one notification and returns its id, or null when the user turned notifications off
     * for the app. Each notification gets its own id, so a new push never replaces an older one.
     */
    fun send(title: CharSequence?, body: CharSequence?, channelId: String?, data: Map<String, String>): Int? {
        if (!manager.areNotificationsEnabled()) return null
        val id = (System.currentTimeMillis() and Int.MAX_VALUE.toLong()).toInt()
        // A channel the device doesn't have would swallow the notification on Android 8+.
        val channel = channelId?.takeIf { manager.getNotificationChannelCompat(it) != null }
            ?: context.getString(R.string.in_app_notification_channel_id)
        val builder = NotificationCompat.Builder(context, channel)
            .setSmallIcon(R.drawable.ic_notification_small_sol)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { launch ->
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            data.forEach { (key, value) -> launch.putExtra(key, value) }
            builder.setContentIntent(
                PendingIntent.getActivity(
                    context,
                    id,
                    launch,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )
            )
        }
        try {
            manager.notify(id, builder.build())
        } catch (denied: SecurityException) {
            // POST_NOTIFICATIONS (Android 13+) was refused after the check above.
            return null
        }
        return id
    }
}
