/*
 * Single-argument function whose case index picks the work: case 0 turns any AuthEffect into
 * SessionRefreshed, and other cases report a PushToken to Dorsalin and return Unit.
 */
package app.root

import app.root.AuthEffect as ActorEffect
import com.dorsalin.sdk.Dorsalin
import kotlin.jvm.internal.Lambda
import push.token.PushToken

class PushTokenTracker(
    private val caseIndex: Int,
) : Lambda<Any?>(1),
    Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // Only the type check matters here; an input that is not an AuthEffect throws
                // ClassCastException.
                p as ActorEffect
                SessionRefreshed
            }
            else -> {
                val token = p as PushToken
                Dorsalin.trackPushToken(token.pushToken)
                Unit
            }
        }
    }

    companion object {

        @JvmField
        val IGNORE_RESULT = PushTokenTracker(0)

        @JvmField
        val TRACK_PUSH_TOKEN = PushTokenTracker(1)
    }
}
