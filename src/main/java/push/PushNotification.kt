package push

/**
 * The notification part of a received push, as the push service delivered it; any field may be
 * absent.
 */
class PushNotification(
    val clickAction: String?,
    val title: String?,
    val body: String?,
    val channelId: String?,
)
