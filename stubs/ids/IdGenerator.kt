/*
 * Stand-in for the screen framework's id generator, which callers name ids.IdGenerator: hands out
 * ids that are unique in the process, e.g. for each transition descriptor.
 */
package ids

import java.util.concurrent.atomic.AtomicInteger

class IdGenerator(start: Int = 0) {

    private val last = AtomicInteger(start)

    /** The next id: one more than the last one handed out, thread-safe. */
    fun next(): Int = last.incrementAndGet()

    companion object {
        /** The generator the framework shares. */
        @JvmStatic
        val default = IdGenerator()
    }
}
