/*
 * Calls RootSettingsReducer and EffectToNewsMapper directly as functions, with no feature,
 * scheduler or backend involved. The reducer takes a state and an effect and returns the next
 * state. The news mapper takes the wish, the effect and the state, and returns one news value or
 * null. The bootstrapper is checked by subscribing to onStart2() and collecting what it emits
 * during subscription.
 */
package app.settings.rootsettings

import actions.ActionItem
import app.parcel4.CancelReasonItem
import app.parcel4.CancelReasons
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The settings root's rules through the first commit's reducer, news mapper and bootstrapper:
 * which effects switch the button and the request progress, which become news, and what a
 * start sends for a guest, a user and a user whose unregistration reasons are asked for.
 */
class RootSettingsRulesTest {

    /**
     * Both flags start false, so an effect that sets one of them true is visible. The reasons
     * start null, so loading them is visible too.
     */
    private val initial = RootSettingsState(
        isButtonEnabled = false,
        isRequestProgress = false,
        unRegistrationReasonsListModel = null,
    )
    private val reducer = RootSettingsReducer()
    private val news = EffectToNewsMapper()

    @Test
    fun buttonAndProgressFollowTheirEffects() {
        // DownloadEffect turns the button on. ShowDialogEffect and LoadingEffect, applied to that
        // enabled state, turn it off again.
        val enabled = reducer(initial, DownloadEffect)
        assertTrue(enabled.isButtonEnabled)
        assertEquals(false, reducer(enabled, ShowDialogEffect).isButtonEnabled)
        assertEquals(false, reducer(enabled, LoadingEffect).isButtonEnabled)

        // DismissEffect turns the request progress on. HideEffect and RetryEffect each turn it
        // off.
        val inProgress = reducer(initial, DismissEffect)
        assertTrue(inProgress.isRequestProgress)
        assertEquals(false, reducer(inProgress, HideEffect).isRequestProgress)
        assertEquals(false, reducer(inProgress, RetryEffect).isRequestProgress)
    }

    @Test
    fun loadedReasonsAreKeptAndFailuresLeaveTheStateAlone() {
        val reasons = CancelReasons(arrayListOf(CancelReasonItem("2", "Переход на другой режим")))

        val loaded = reducer(initial, ReasonsLoadedEffect(reasons))

        // assertSame: the reducer keeps the CancelReasons instance it was given and does not copy
        // it.
        assertSame(reasons, loaded.unRegistrationReasonsListModel)
        // A failure returns the very same state instance, not an equal copy, so assertSame holds.
        assertSame(loaded, reducer(loaded, ErrorEvent(IllegalStateException("offline"))))
        // CancelStartEffect, which carries a disposable, also leaves the state instance untouched.
        assertSame(loaded, reducer(loaded, CancelStartEffect(Disposables.empty())))
    }

    @Test
    fun stepsAndTheirFailuresBecomeNewsWhileSwitchesStaySilent() {
        val wish = ItemSelectedEvent(ActionItem(title = "Переход на другой режим"))
        val cause = IllegalStateException("FNS refused")

        // The news values are singletons, so they are compared by identity. Each pairs the wish
        // that caused the step with the effect it produced.
        assertSame(NoneResult, news(SubmitWish, UnbindStartedEffect, initial))
        assertSame(CancelResult, news(wish, CancelStartEffect(Disposables.empty()), initial))
        assertSame(EmptyResult, news(SubmitWish, ClearEffect, initial))
        assertSame(ResetResult, news(wish, ResetEffect, initial))
        assertSame(SearchResult, news(ReloadWish, FetchEffect, initial))
        // Each failure news keeps the original cause instance. ErrorEvent maps to ErrorResultTwo,
        // FailedEvent to ErrorResultThree and ReasonsLoadErrorEffect to ErrorResultOne.
        assertSame(cause, (news(wish, ErrorEvent(cause), initial) as ErrorResultTwo).cause)
        assertSame(cause, (news(SubmitWish, FailedEvent(cause), initial) as ErrorResultThree).cause)
        assertSame(cause, (news(LoadWish, ReasonsLoadErrorEffect(cause), initial) as ErrorResultOne).cause)
        // The button and progress switches produce no news: the mapper returns null for them.
        assertNull(news(DownloadPdfWish, DownloadEffect, initial))
        assertNull(news(ContentWish, DismissEffect, initial))
    }

    private fun startWishes(isGuest: Boolean, withCancelReasons: Boolean): List<Any> {
        val sent = ArrayList<Any>()
        // The list is returned right after subscribe, so only wishes emitted during the subscribe
        // call are counted.
        Observable.wrap(RootSettingsBootstrapper(isGuest, withCancelReasons).onStart2()).subscribe { sent.add(it) }
        return sent
    }

    @Test
    fun startLoadsReasonsThenReloadsOnlyWhenAskedAndNothingForAGuest() {
        // A user always gets LoadWish. ReloadWish is added only when withCancelReasons is true,
        // and a guest gets nothing even with it set.
        assertEquals(listOf<Any>(LoadWish), startWishes(isGuest = false, withCancelReasons = false))
        assertEquals(listOf<Any>(LoadWish, ReloadWish), startWishes(isGuest = false, withCancelReasons = true))
        assertTrue(startWishes(isGuest = true, withCancelReasons = true).isEmpty())
    }
}
