/*
 * Passes Firebase pushes and token refreshes to the message service of the shared MobileApp, which
 * GoogleApp.onCreate must have set first. Message data is copied, and the notification's
 * clickAction, if any, is added under "clickAction". The notification itself, when present, is
 * repackaged as a PushNotification with its click action, title, body and channel.
 */
package ru.mirorio.business

import com.dorsalin.sdk.Dorsalin
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import push.PushMessage
import push.PushNotification
import push.PushTokenType

class GoogleMessageService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Copying leaves RemoteMessage's own map untouched, but a data key also named clickAction
        // is overwritten when the notification has one.
        val data = remoteMessage.data.toMutableMap().apply {
            remoteMessage.notification?.clickAction?.let { clickAction ->
                put("clickAction", clickAction)
            }
        }
        GoogleApp.mobileApp.messageService.handleFirebaseMessage(
            PushMessage(data),
            remoteMessage.notification?.let {
                PushNotification(it.clickAction, it.title, it.body, it.channelId)
            }
        )
    }

    override fun onNewToken(refreshedToken: String) {
        // Every token is forwarded, even an empty one; only non-empty tokens reach Dorsalin.
        GoogleApp.mobileApp.messageService.handleFirebaseToken(
            refreshedToken = refreshedToken,
            tokenType = PushTokenType.FIREBASE
        )
        if (refreshedToken.isNotEmpty()) {
            Dorsalin.trackPushToken(refreshedToken)
        }
    }
}
