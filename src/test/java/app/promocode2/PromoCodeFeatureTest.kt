package app.promocode2

import banking.MunicipalityInfo
import io.reactivex.rxjava3.disposables.Disposable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/**
 * The promo-code input feature's one-off news and its text filter, through the app's own classes.
 */
class PromoCodeFeatureTest {
    private val news = PromoReducerEffectMapper()
    private val state = PromoState(featuresToggle = null, promoCodeEditTextState = PromoCodeEditTextState())
    private val typed = PromoTextAction("ABC123")

    @Test
    fun effectsBecomeNews() {
        val cause = IllegalStateException("server")
        assertSame(cause, (news(typed, PromoFailureEffect(cause), state) as PromoErrorState).cause)
        assertSame(cause, (news(typed, PromoCodeErrorEffect(cause), state) as PromoFailureState).cause)
        assertSame(PromoSentResultState, news(typed, MessageType, state))
        assertSame(PromoDismissState, news(typed, PromoDismissEffect, state))
        assertSame(PromoWaitingState, news(typed, WaitingConfiguration, state))
        // Text and partner effects only change the state.
        assertNull(news(typed, PromoTextChangedEffect("ABC", false), state))
        assertNull(news(typed, PartnerNameEffect("Partner"), state))
    }

    @Test
    fun filterMatchesNamePrefixIgnoringCaseAndWrapsSubscription() {
        val moscow = MunicipalityInfo("Москва", "45000000")
        assertEquals(true, PromoCodeFilter("мос", 1)(moscow))
        assertEquals(false, PromoCodeFilter("Тве", 1)(moscow))
        // A query longer than the name never matches.
        assertEquals(false, PromoCodeFilter("Москва-Сити", 1)(moscow))

        val subscription = Disposable.empty()
        val effect = PromoCodeFilter("ABC123", 0)(subscription) as PromoTextInputEffect
        assertEquals("ABC123", effect.text)
        assertSame(subscription, effect.disposable)
    }
}
