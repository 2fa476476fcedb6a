/*
 * Stand-in for the RIBs framework's activity starter (com.badoo.ribs.android.activitystarter; the
 * framework no registry here serves), under the name the file selector gives it: nodes start
 * activities for a result from [starterHost] under request codes of their own group (the app's
 * app.requests.RequestCodeRegistry), and each node's group gets its results back on its slot.
 */
package app.activity

import android.app.Activity
import android.content.Intent
import app.requests.RequestCodeRegistry
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable

class ActivityLauncher(
    val starterHost: StarterHost,
    val requestCodeRegistry: RequestCodeRegistry,
) {

    /** The activity that starts the activities and gets their results. */
    class StarterHost(val activity: Activity)

    private val slots = HashMap<Int, Relay<ActivityResultEvent>>()

    /** The results of each registered group, by its group code. */
    val pendingCallbacks: Map<Int, Observable<ActivityResultEvent>>
        get() = slots

    /** Registers [groupCode]'s slot: [relay], or a new one when null; a slot registered before stays. */
    fun registerSlot(groupCode: Int, relay: Relay<ActivityResultEvent>?) {
        slots.getOrPut(groupCode) { relay ?: PublishRelay.create() }
    }

    /**
     * The host's activity result: to the slot of the request code's group, with the code the node
     * used within its group; a result no slot waits for is dropped. True when a slot took it.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val slot = slots[requestCode and requestCodeRegistry.groupMask] ?: return false
        slot.accept(ActivityResultEvent(requestCode and requestCodeRegistry.requestMask, resultCode, data))
        return true
    }
}
