package feature.wish

import io.reactivex.Observable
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
        assertTrue(BalanceState.CREATOR.newArray(2).all { it == null })
    }
}
