package app.promocode2

import banking.MunicipalityInfo
import io.reactivex.disposables.Disposables
import loading.state.Loading
import loading.state.LoadingFailed
import loading.state.LoadingSuccess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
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

        val subscription = Disposables.empty()
        val effect = PromoCodeFilter("ABC123", 0)(subscription) as PromoTextInputEffect
        assertEquals("ABC123", effect.text)
        assertSame(subscription, effect.disposable)
    }

    @Test
    fun reducerKeepsOneCheckInFlightAndItsResult() {
        val reduce = PromoStateReducer()
        val firstCheck = Disposables.empty()
        val checking = reduce(state, PromoTextInputEffect("ABC123", firstCheck))
        assertEquals(Loading(firstCheck), checking.promoCodeEditTextState.loadingResult)

        // Typing again stops the check in flight and forgets its result.
        val retyped = reduce(checking, PromoTextChangedEffect("ABC1234", true))
        assertTrue(firstCheck.isDisposed)
        assertEquals(PromoCodeEditTextState("ABC1234", isTooLong = true), retyped.promoCodeEditTextState)

        // A result replaces only the loading result: the text stays as the last text effect left it.
        val found = reduce(checking, PartnerNameEffect("Партнёр"))
        assertEquals(LoadingSuccess("Партнёр"), found.promoCodeEditTextState.loadingResult)
        assertEquals("ABC123", found.promoCodeEditTextState.value)
        val cause = IllegalStateException("not found")
        assertEquals(LoadingFailed(cause), reduce(checking, PromoCodeErrorEffect(cause)).promoCodeEditTextState.loadingResult)
        // One-off effects leave the state as it is.
        assertSame(checking, reduce(checking, PromoDismissEffect))
    }
}
