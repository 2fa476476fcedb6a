package push

/**
 * A received push's data payload (Firebase's data map; a notification's click action is copied in
 * under "clickAction").
 */
class PushMessage(val data: Map<String, String>) {

    /** The action a tap on the push's notification asks for; null when the push names none. */
    val clickAction: String? get() = data["clickAction"]
}
