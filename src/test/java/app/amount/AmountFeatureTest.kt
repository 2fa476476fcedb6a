package app.amount

import com.badoo.mvicore.feature.BaseFeature
import io.reactivex.Observable
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The amount input feature as ServiceCheckRib joins it: amounts keep at most two decimals
 * (rounded down, and the view is told the rounded amount), and a zero amount is invalid.
 */
class AmountFeatureTest {

    private fun feature() = BaseFeature<Action, Action, Effect, State, Command?>(
        State(false, 7, "Услуга", BigDecimal.ZERO, false),
        null, IdentityAction, EffectFactory(), StateReducer(), null, EffectToCommandMapper()
    )

    @Test
    fun anAmountWithMoreThanTwoDecimalsIsRoundedDownAndShown() {
        val feature = feature()
        val news = Observable.wrap(feature.news).test()

        feature.accept(SetAmountAction(BigDecimal("-1.231")))

        assertEquals(BigDecimal("-1.24"), feature.state.amount)
        assertTrue(feature.state.amountValid)
        assertEquals("-1.24", (news.values().single() as ShowRoundedAmountCommand).amount)
    }

    @Test
    fun noAmountIsZeroAndInvalid() {
        val feature = feature()
        feature.accept(SetAmountAction(BigDecimal("2.50")))
        val news = Observable.wrap(feature.news).test()

        feature.accept(SetAmountAction(null))

        assertEquals(BigDecimal.ZERO, feature.state.amount)
        assertFalse(feature.state.amountValid)
        news.assertNoValues()
    }
}
