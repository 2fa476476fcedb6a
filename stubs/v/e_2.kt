// Stand-in for Orbit MVI's idling-resource registry under the machine name the first commit's Orbit
// settings (app.flow.RealSettings) give it: counts the intents running now, so a test can wait for idle.
package v

import java.util.concurrent.atomic.AtomicInteger

class e_2 {
    private val running = AtomicInteger()

    /** True while no intent is running. */
    val isIdle: Boolean
        get() = running.get() == 0

    /** An intent started. */
    fun increment() {
        running.incrementAndGet()
    }

    /** An intent ended. */
    fun decrement() {
        running.decrementAndGet()
    }
}
