package rx

import io.reactivex.Scheduler
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.rules.ExternalResource

/**
 * Runs RxJava's io scheduler and Android's main-thread scheduler inline for each test, and the
 * computation scheduler on [computation] when one is given (a test clock, or trampoline); resets both
 * plugins after the test.
 */
class RxTrampolines(private val computation: Scheduler? = null) : ExternalResource() {

    override fun before() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        computation?.let { scheduler -> RxJavaPlugins.setComputationSchedulerHandler { scheduler } }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    override fun after() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }
}
