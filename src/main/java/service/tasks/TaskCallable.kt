/*
 * Runs one of three tasks on a target whose type depends on kind. Kind 0 flushes a ContentProvider
 * and resets it once it is ready. Kind 1 returns a new o6_2 built from the target's F. Any other
 * kind reaches through the flow's component runtime to its EventProcessor and returns
 * onBackpressureBuffer().
 */
package service.tasks

import app.component.ComponentRuntime
import com.google.android.gms.internal.measurement.o6_2
import com.google.android.gms.measurement.internal.s4_2
import events.EventProcessor
import flow.FlowHolder
import java.io.IOException
import java.util.concurrent.Callable

class TaskCallable(private val target: Any, private val kind: Int) : Callable<Any?> {
    @Throws(IOException::class)
    override fun call(): Any? {
        when (kind) {
            0 -> {
                val target = this.target as ContentProvider
                // Holding the provider's lock keeps the buffer check, flush, readiness test and
                // reset from interleaving with other code synchronized on it.
                synchronized(target) {
                    if (target.buffer != null) {
                        target.flush()
                        if (target.isReady) {
                            target.reset()
                            target.counter = 0
                        }
                    }
                }
            }
            1 -> {
                val target = this.target as s4_2
                return o6_2(target.F)
            }
            else -> {
                val target = this.target as FlowHolder
                return ((target.component.runtime as ComponentRuntime)
                    .transport as EventProcessor)
                    .onBackpressureBuffer()
            }
        }
        // Only kind 0 reaches here, so it always yields null.
        return null
    }
}
