package app.compose

import android.content.SharedPreferences
import app.callback.FunctionHolder

/**
 * The support chat's count of unread messages: kept in the chat's preferences under
 * "unread_messages_count" (the dashboard reads it there for its badge), and handed to the listener
 * that the chat service sets each time it changes.
 */
class UnreadCountNotifier(private val preferences: SharedPreferences) {

    /** Gets every new count; null when nobody listens. */
    var listener: FunctionHolder? = null

    /** The count last stored; 0 before any. */
    val unreadCount: Int get() = preferences.getInt(KEY, 0)

    fun updateUnreadCount(count: Int) {
        preferences.edit().putInt(KEY, count).apply()
        listener?.function?.invoke(count)
    }

    private companion object {
        const val KEY = "unread_messages_count"
    }
}
