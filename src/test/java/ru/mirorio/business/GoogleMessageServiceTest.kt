/*
 * Starts GoogleMessageService under Robolectric with GoogleApp as the application and hands it one
 * Firebase RemoteMessage built from a Bundle. It then reads back the single notification posted to
 * the shadow NotificationManager and checks its title and the click action carried by its content
 * intent.
 */
package ru.mirorio.business

import android.app.NotificationManager
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * From the app's start: Firebase hands a push to GoogleMessageService, which passes it to the
 * message delegate that MobileApp built through the DI graph, and the push is shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleApp::class)
class GoogleMessageServiceTest {

    @Test
    fun pushFromFirebaseIsShownWithItsClickAction() {
        // setupService creates the service and runs onCreate, so the service is ready before the
        // message arrives.
        val service = Robolectric.setupService(GoogleMessageService::class.java)
        service.onMessageReceived(
            RemoteMessage(
                Bundle().apply {
                    // RemoteMessage reads its notification fields from these "gcm.n." keys in the
                    // bundle.
                    putString("gcm.n.e", "1")
                    putString("gcm.n.title", "Ошибка синхронизации")
                    putString("gcm.n.body", "Проверьте разрешения в ФНС")
                    putString("gcm.n.click_action", "FnsSyncError")
                }
            )
        )

        val app = RuntimeEnvironment.getApplication()
        // single() throws if no notification was posted or more than one was.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Ошибка синхронизации", shown.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        // The click action has to reach the intent wrapped by the notification's PendingIntent as
        // the "clickAction" string extra.
        assertEquals("FnsSyncError", shadowOf(shown.contentIntent).savedIntent.getStringExtra("clickAction"))
    }
}
