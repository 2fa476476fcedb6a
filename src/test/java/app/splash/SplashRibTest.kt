package app.splash

import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.analytics.AnalyticsTracker
import app.bytes.ComponentFactoryProvider
import app.download.BuildParams
import app.news.NewsConsumer
import app.plugin.Plugin
import app.rib.nodes.ScreenNode
import app.report2.ReportDefault
import base.BaseActivity
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import k2.Customisations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rib.build.ActivationMode
import rib.build.BuildContext
import ru.selnotix.sol.R
import java.util.concurrent.TimeUnit

/**
 * The splash as its builder makes it: its logo is shown as soon as it is attached, and once it has
 * been on the screen for its 2.5 s it reports to its parent that it is done (ReportDefault), once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashRibTest {

    class SplashActivity : BaseActivity() {
        val reported = ArrayList<Any?>()

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.Theme_Blanc)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this))
        }

        override fun createRib(savedInstanceState: Bundle?): ScreenNode {
            val tracker = AnalyticsTracker(this, null, null)
            val components = object : ComponentFactoryProvider {
                @Suppress("UNCHECKED_CAST")
                override fun <T> acquire(owner: Any): T = object : SplashComponent {
                    override val analyticsTracker = tracker
                } as T
            }
            val buildContext = BuildContext(
                com.bumptech.glide.c_2.Root, ActivationMode.CLIENT, savedInstanceState, Customisations(),
                { emptyList<Plugin>() },
            )
            return SplashRibBuilder(components, NewsConsumer { reported += it })
                .build(BuildParams(null, buildContext))
        }
    }

    private val time = TestScheduler()

    @Before
    fun setUp() {
        RxJavaPlugins.setComputationSchedulerHandler { time }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun logoIsShownThenTheSplashReportsItIsDoneAfterItsTime() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        val logo = activity.findViewById<View>(R.id.imageLogo)
        assertTrue(logo != null && logo.isShown)

        time.advanceTimeBy(2499, TimeUnit.MILLISECONDS)
        assertTrue(activity.reported.isEmpty())

        time.advanceTimeBy(1, TimeUnit.MILLISECONDS)
        assertEquals(listOf<Any?>(ReportDefault.instance), activity.reported)
    }
}
