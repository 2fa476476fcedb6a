package looper

import android.os.Handler
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import org.junit.rules.ExternalResource
import org.robolectric.shadows.ShadowLooper

/**
 * Test rule, outside a Compose rule: once the test and the Compose rule are done, runs what the
 * main looper still holds. Compose posts its snapshot notices there once at a time; one dropped
 * by the looper's reset between tests would leave Compose busy for every later test in the JVM.
 *
 * Robolectric resets the loopers again as the next test sets up, and a notice that another test's
 * work, still running on its own threads, posted in between is dropped there: before the test,
 * Compose's main dispatcher gets again the message and the frame it counts on as posted.
 */
class MainLooperDrained : ExternalResource() {

    override fun before() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun <T> field(name: String): T =
            @Suppress("UNCHECKED_CAST")
            AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.get(dispatcher) as T
        val callback = field<Any>("dispatchCallback")
        synchronized(field<Any>("lock")) {
            if (field("scheduledTrampolineDispatch")) field<Handler>("handler").post(callback as Runnable)
            if (field("scheduledFrameDispatch")) dispatcher.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
        }
    }

    override fun after() = ShadowLooper.idleMainLooper()
}
