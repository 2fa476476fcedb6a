/*
 * Turns each incoming action, together with the current state, into the effects the feature store
 * reduces and publishes. Most branches emit one effect straight away. Dismiss and text actions
 * consult the chat initializer: they either change the running chat or start its session through
 * initChatStream. Opening a screen sets up a five-second timer on the io scheduler that is
 * observed on the main thread. An action outside the listed types throws
 * NoWhenBranchMatchedException.
 */
package app.event

import app.callback.ScreenController as ChatInitializer
import java.util.concurrent.TimeUnit
import network.api.SelfEmployedRepository
import z9.g
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable

class Actor (

        val selfEmployedServiceRepository: SelfEmployedRepository,
        val chatInitializer: ChatInitializer

) : (State, Action) -> z9.k_2<out Effect> {

    override fun invoke(state: State, action: Action): z9.k_2<out Effect> = when(action) {
        is ActionWrapper -> {
            Observable.just(PerformAction(action.action))
        }
        is DismissEvent -> {
            val dismissedCompletable = Observable.just(TapEvent.INSTANCE)
            val profile = state.profile
            val userId = profile.id
            // TapEvent is passed to concat first. A session with visibility false is requested
            // only when the initializer is not already active, so a dismiss never restarts a
            // running chat.
            val chatInitCompletable = if (chatInitializer.isActive) z9.k_2.empty<Effect>() else initChatStream(userId, false)
            z9.k_2.concat(dismissedCompletable, chatInitCompletable)
        }
        is SelectEvent -> {
            Observable.just(FocusEvent(action.selected))
        }
        is CheckEvent -> {
            // A checked box yields ScrollEvent. An unchecked one yields a fresh EmptyEvent, which
            // NewsPublisher turns into ToggleEvent(true).
            if (action.checked) Observable.just(ScrollEvent.INSTANCE) else Observable.just(EmptyEvent())
        }
        is OpenEvent -> {
            // polls the service repository once, five seconds after opening
            z9.k_2.timer(5L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .g({ selfEmployedServiceRepository.getServices() }, Int.MAX_VALUE)
                    .observeOn(AndroidSchedulers.mainThread())
        }
        is TextEvent -> {
            val profile = state.profile
            val userId = profile.id
            val isActive = chatInitializer.isActive
            // While a chat is active, the text edits it and no effect is emitted: null or empty
            // text stops the chat, and any other text renames it. While inactive, the text starts
            // a session with visibility true.
            if (isActive) {
                val text = action.text
                if (text.isNullOrEmpty()) {
                    chatInitializer.stop()
                } else {
                    chatInitializer.setName(text)
                }
                z9.k_2.empty<Effect>()
            } else {
                initChatStream(userId, true)
            }
        }
        is CountEvent -> {
            // The count is forwarded unchanged; NewsPublisher republishes it as PositionEvent, for
            // example count 3 becomes PositionEvent(3).
            Observable.just(IndexEvent(action.count))
        }
        else -> throw NoWhenBranchMatchedException()
    }

    // emits the visibility once the session completes, or a failure effect on error
    fun initChatStream(userId: String, isActive: Boolean): z9.k_2<Effect> =
            la.p0_2(
                    ha.m_2(chatInitializer.getSession(userId), null, VisibilityEvent(isActive), 0).e(),
                    EffectMapper.FROM_ERROR,
                    1) as z9.k_2<Effect>

}
