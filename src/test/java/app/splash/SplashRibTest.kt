/*
 * Builds the splash inside a ScreenHost activity under Robolectric, with RxJava's computation
 * scheduler swapped for a TestScheduler, so the splash's timer moves only when the test advances
 * it. The builder gets a component that carries an analytics tracker, plus a NewsConsumer that
 * adds every reported value to a list. The test checks the logo view, moves virtual time to just
 * short of the deadline, and then moves it past.
 */
package app.splash

import android.app.Application
import android.view.View
import app.analytics.AnalyticsTracker
import app.download.BuildParams
import app.news.NewsConsumer
import app.report2.ReportDefault
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.selnotix.sol.R
import ui.ScreenHost
import java.util.concurrent.TimeUnit

/**
 * The splash as its builder makes it: its logo is shown as soon as it is attached, and once it has
 * been on the screen for its 2.5 s it reports to its parent that it is done (ReportDefault), once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashRibTest {

    /**
     * Virtual clock: nothing scheduled on it runs until advanceTimeBy moves it, so the timing is
     * exact and the test never sleeps.
     */
    private val time = TestScheduler()

    @Before
    fun setUp() {
        // Installed before each test builds its screen, so computation-scheduler work lands on the
        // virtual clock, and main-thread hops run at once on the calling thread.
        RxJavaPlugins.setComputationSchedulerHandler { time }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        // Resets both plugins so that the virtual clock and the trampoline do not carry over into
        // other tests.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun logoIsShownThenTheSplashReportsItIsDoneAfterItsTime() {
        val reported = ArrayList<Any?>()
        val tracker = AnalyticsTracker(RuntimeEnvironment.getApplication(), null, null)
        val component = object : SplashComponent {
            override val analyticsTracker = tracker
        }
        val activity = ScreenHost.of(component) { components, context ->
            SplashRibBuilder(components, NewsConsumer { reported += it }).build(BuildParams(null, context))
        }.setup().get()

        val logo = activity.findViewById<View>(R.id.imageLogo)
        assertTrue(logo != null && logo.isShown)

        // 2499 + 1 = 2500 ms. One millisecond short of the deadline nothing is reported, and the
        // last millisecond delivers exactly one report.
        time.advanceTimeBy(2499, TimeUnit.MILLISECONDS)
        assertTrue(reported.isEmpty())

        time.advanceTimeBy(1, TimeUnit.MILLISECONDS)
        assertEquals(listOf<Any?>(ReportDefault.instance), reported)
    }
}
