/*
 * Drives the splash feature's parts directly: Bootstrapper, WishMapper, BalanceState and a
 * WishStore built from them. The timer test shows the splash timer starts at the bootstrapper's
 * signal, not at construction. Once 2.5 s of computation-scheduler time have passed after the
 * signal, the store publishes WishSubmitted as news. RxJava and RxAndroid schedulers are swapped
 * through plugins for that test and restored after every test.
 */
package feature.wish

import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The splash feature's rules that compile so far: it starts loading only once its view is bound
 * (the bootstrapper's start signal), wishes reach the actor unchanged, and the splash timer's
 * tick becomes BalanceLoaded.
 */
class SplashFeatureTest {

    @Test
    fun bootstrapperWaitsForTheViewThenAsksToLoad() {
        val bootstrapper = Bootstrapper()
        // The invoke result is cast so that test() yields an observer of plain values.
        @Suppress("UNCHECKED_CAST")
        val actions = (bootstrapper() as Observable<Any>).test()
        actions.assertNoValues()

        bootstrapper.emitSignal()

        actions.assertValues(BalanceLoad)
        actions.assertComplete()
    }

    @Test
    fun wishesPassToTheActorUnchangedAndTheTimerTickMeansLoaded() {
        assertSame(BalanceRefresh, WishMapper.wishMapper(BalanceRefresh))
        assertSame(BalanceLoad, WishMapper.wishMapper(BalanceLoad))
        assertSame(BalanceLoaded, WishMapper.longMapper(0L))
    }

    @Test
    fun everyStateIsTheSame() {
        assertEquals(BalanceState(), BalanceState())
        // Arrays from the Parcelable CREATOR start with every slot null.
        assertTrue(BalanceState.CREATOR.newArray(2).all { it == null })
    }

    @After
    fun resetSchedulers() {
        // Restores the default schedulers, so the TestScheduler installed by the timer test cannot
        // stall timers in other tests.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun theSplashIsDoneOnceItHasBeenShownForItsTime() {
        val time = TestScheduler()
        // Every computation-scheduler timer now fires only when advanceTimeBy moves this clock.
        RxJavaPlugins.setComputationSchedulerHandler { time }
        // Main-thread work runs at once on the calling thread, since this class has no Android
        // looper.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val bootstrapper = Bootstrapper()
        val feature = WishStore(
            BalanceState(), SplashStateReducer(22), SplashStateReducer(21), SplashNewsPublisher(19), bootstrapper
        )
        val news = Observable.wrap(feature.news).test()

        // Five seconds pass before the signal and produce nothing, because the timer has not
        // started.
        time.advanceTimeBy(5, TimeUnit.SECONDS)
        news.assertNoValues()

        bootstrapper.emitSignal()
        // At 2499 ms after the signal the timer is still 1 ms short. The next advance reaches 2500
        // ms and the news arrives.
        time.advanceTimeBy(2499, TimeUnit.MILLISECONDS)
        news.assertNoValues()

        time.advanceTimeBy(1, TimeUnit.MILLISECONDS)
        news.assertValues(WishSubmitted)
        // The state stays the default BalanceState after the news.
        assertEquals(BalanceState(), feature.state)
        feature.dispose()
    }
}
