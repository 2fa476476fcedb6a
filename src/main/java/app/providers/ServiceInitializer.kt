package app.providers

import android.content.Context
import android.content.SharedPreferences
import app.messaging.MessageServiceDelegate

/**
 * Builds a service of the push side on first read (the initializer of a Kotlin lazy).
 *
 * Kind 29: the push preferences ("push_prefs"), where the chat screen (BridatecActivity) keeps
 * "online_status" while it is on screen.
 */
internal class ServiceInitializer(
    private val owner: MessageServiceDelegate,
    private val kind: Int,
) : () -> SharedPreferences {

    override fun invoke(): SharedPreferences {
        require(kind == 29) { "Unknown service kind $kind" }
        return owner.application.getSharedPreferences("push_prefs", Context.MODE_PRIVATE)
    }
}
