package looper

import org.junit.rules.ExternalResource
import org.robolectric.shadows.ShadowLooper

/**
 * Test rule, outside a Compose rule: once the test and the Compose rule are done, runs what the
 * main looper still holds. Compose posts its snapshot notices there once at a time; one dropped
 * by the looper's reset between tests would leave Compose busy for every later test in the JVM.
 */
class MainLooperDrained : ExternalResource() {
    override fun after() = ShadowLooper.idleMainLooper()
}
