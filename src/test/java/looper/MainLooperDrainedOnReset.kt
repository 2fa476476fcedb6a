package looper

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
 */
@Priority(1)
class MainLooperDrainedOnReset : ShadowProvider {

    override fun reset(classTracker: ClassTracker) {
        runCatching { ShadowLooper.idleMainLooper() }
    }

    override fun getProvidedPackageNames(): Array<String> = emptyArray()

    override fun getShadows(): Collection<Map.Entry<String, String>> = emptyList()
}
