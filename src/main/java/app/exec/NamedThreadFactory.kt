/*
 * Builds default-factory threads that run the task wrapped in ShutdownTask. Each is named with the
 * template plus the shared counter's next value, so a counter at 3 gives template3 and then
 * template4.
 */
package app.exec

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicLong

class NamedThreadFactory(
        private val threadNameTemplate: String,
        private val count: AtomicLong
) : ThreadFactory {
    override fun newThread(r: Runnable?): Thread {
        return Executors.defaultThreadFactory().newThread(ShutdownTask(r!!, 1)).also {
            it.name = StringBuilder(threadNameTemplate)
                    .append(count.getAndIncrement())
                    .toString()
        }
    }

}
