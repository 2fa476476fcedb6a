/*
 * An Android Handler whose behaviour depends on an integer kind fixed at construction. Kind 4 is
 * built from a coroutine context and bound to the main looper. It reacts to session-update
 * messages by handing a coroutine carrying the received session id to ChatUtils.launch, with a
 * scope built from that context. Other kinds fall back to the default Handler handling, and the
 * looper constructors store the main looper as payload.
 */
package app.session

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import app.util4.ChatUtils
import kotlin.coroutines.CoroutineContext
import updates.SessionUpdateCoroutine

open class SessionLifecycleHandler : Handler {

    // Selects the message handling; 4 handles session updates.
    val kind: Int

    // The background dispatcher for kind 4, the main looper otherwise.
    val payload: Any

    /**
     * Messages are always handled on the main looper; the dispatcher passed in is only used to
     * build the scope for the launched work.
     */
    constructor(backgroundDispatcher: CoroutineContext) : super(Looper.getMainLooper()) {
        kind = 4
        payload = backgroundDispatcher
    }

    override fun handleMessage(message: Message) {
        when (kind) {
            4 -> {
                // Only what == 3 carries a session update; any other message is logged as a
                // warning and passed to the default handling.
                if (message.what != 3) {
                    Log.w(
                        "SessionLifecycleClient",
                        "Received unexpected event from the SessionLifecycleService: $message"
                    )
                    super.handleMessage(message)
                } else {
                    val data = message.data
                    // A missing bundle or a missing key gives an empty session id, and the launch
                    // still happens.
                    val sessionId = data?.getString("SessionUpdateExtra") ?: ""
                    Log.d("SessionLifecycleClient", "Session update received: $sessionId")
                    // payload is cast to CoroutineContext here, which holds for instances built by
                    // the dispatcher constructor.
                    ChatUtils.launch(
                        kotlinx.coroutines.CoroutineScope(payload as CoroutineContext),
                        null,
                        0,
                        SessionUpdateCoroutine(sessionId, null),
                        3
                    )
                }
            }
            else -> super.handleMessage(message)
        }
    }

    /**
     * Keeps the caller's kind and stores the main looper as payload.
     */
    constructor(looper: Looper, kind: Int) : super(looper) {
        this.kind = kind
        payload = Looper.getMainLooper()
    }

    constructor(looper: Looper, callback: Handler.Callback, kind: Int) : super(looper, callback) {
        this.kind = kind
        payload = Looper.getMainLooper()
    }
}
