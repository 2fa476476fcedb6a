package looper

import io.reactivex.schedulers.Schedulers
import javax.annotation.Priority
import org.robolectric.internal.ClassTracker
import org.robolectric.internal.ShadowProvider
import org.robolectric.shadows.ShadowLooper

/**
 * [MainLooperDrained] for every test: Robolectric resets its state through its shadow providers
 * after each test, this one first (its priority), before the framework's reset clears the main
 * looper. Compose posts its snapshot notices to the main looper once at a time; one dropped by that
 * reset leaves Compose's main dispatcher waiting for it, and every later Compose screen in the JVM
 * applies no state written off the main thread (a list loaded over the network), whichever test
 * ran first. What the main looper still holds is a finished test's leftover: it runs here, and a
 * failure of it is not the next test's.
 *
 * The finished test's work on RxJava's threads ends here too: a countdown that ticks on (the SMS
 * code's), a request under way. Its schedulers are shut down, which cancels what they hold; the
 * threads that still run a task (this sandbox's: another's RxJava keeps its own) are let finish,
 * what they posted runs (work that would start on them then is refused, and RxJava prints that),
 * and the schedulers start again for the next test. Else a tick would post to the main looper as
 * the next test sets up, and a layout pass of the finished test's window would run there, before
 * the next application is in place.
 */
@Priority(1)
class MainLooperDrainedOnReset : ShadowProvider {

    override fun reset(classTracker: ClassTracker) {
        runCatching { ShadowLooper.idleMainLooper() }
        Schedulers.shutdown()
        val end = System.currentTimeMillis() + 5_000
        val sandbox = Schedulers::class.java.classLoader
        // A thread that waits for a task (ThreadPoolExecutor.getTask) runs none of this test's work.
        Thread.getAllStackTraces()
            .filter { (thread, stack) -> thread.name.startsWith("Rx") && thread.contextClassLoader === sandbox && stack.none { it.methodName == "getTask" } }
            .keys.forEach { it.join(maxOf(1, end - System.currentTimeMillis())) }
        // Other threads' last posts (a list's diff, an image load) come in as that work ends.
        var quiet = 0
        while (quiet < 3) {
            quiet = if (runCatching { ShadowLooper.getShadowMainLooper().isIdle }.getOrDefault(true)) quiet + 1 else 0
            runCatching { ShadowLooper.idleMainLooper() }
            Thread.sleep(10)
        }
        Schedulers.start()
    }

    override fun getProvidedPackageNames(): Array<String> = emptyArray()

    override fun getShadows(): Collection<Map.Entry<String, String>> = emptyList()
}
