/*
 * Observer that logs lifecycle events of a Rib's node, branching on mode. Mode 0 serves the node
 * lifecycle and logs only destruction under the "Rib" tag. Mode 1 serves the view lifecycle and
 * logs start, stop and destroy through Rib.log.
 */
package app.rib2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.chat.util.logWithTag

class RibLifecycleLogger private constructor(private val mode: Int, private val rib: Rib) :
    DefaultLifecycleObserver {
    /**
     * The single-argument form is the node-lifecycle variant, mode 0.
     */
    constructor(rib: Rib) : this(0, rib)

    // The second argument only selects the view lifecycle variant; its value is ignored
    constructor(rib: Rib, variant: Int) : this(1, rib)

    override fun onStart(owner: LifecycleOwner) {
        when (mode) {
            0 -> Unit
            else -> Rib.log("${rib.node} started")
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        when (mode) {
            0 -> Unit
            else -> Rib.log("${rib.node} stoped")
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        when (mode) {
            0 -> logWithTag(4, "Rib", "${rib.node} destroyed")
            else -> Rib.log("${rib.node} destroyed")
        }
    }
}
