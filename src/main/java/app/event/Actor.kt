package app.event

import app.callback.ChatInitializer
import java.util.concurrent.TimeUnit
import network.api.SelfEmployedRepository

class Actor (

        val selfEmployedServiceRepository: SelfEmployedRepository,
        val chatInitializer: ChatInitializer

) : (State, Action) -> z9.k_2<Effect> {

    override fun invoke(state: State, action: Action) = when(action) {
        is ActionWrapper -> {
            com.bumptech.glide.b.y(PerformAction(action.action))
        }
        is DismissEvent -> {
            // TapEvent is emitted on dismiss whether or not the chat stream is started.
            val dismissedCompletable = com.bumptech.glide.b.y(TapEvent)
            val profile = state.profile
            val userId = profile.userId
            // The chat stream starts only when the initializer is inactive, and then with
            // visibility false.
            val chatInitCompletable = if (chatInitializer.isActive) la.u_2.d else initChatStream(userId, false)
            z9.k_2.concat(dismissedCompletable, chatInitCompletable)
        }
        is SelectEvent -> {
            com.bumptech.glide.b.y(FocusEvent(action.selected))
        }
        is CheckEvent -> {
            // Checked maps to ScrollEvent; unchecked maps to EmptyEvent, which NewsPublisher turns
            // into ToggleEvent(true).
            if (action.checked) com.bumptech.glide.b.y(ScrollEvent) else com.bumptech.glide.b.y(EmptyEvent())
        }
        is OpenEvent -> {
            // polls the service repository once, five seconds after opening
            z9.k_2.timer(5L, TimeUnit.SECONDS)
                    .r(ua.e_2.c)
                    .g({ selfEmployedServiceRepository.getServices() }, Int.MAX_VALUE)
                    .n(aa.c_2.a())
        }
        is TextEvent -> {
            val profile = state.profile
            val userId = profile.userId
            val isActive = chatInitializer.isActive
            // While the initializer is active, text edits the running chat: null or empty stops
            // it, anything else becomes its name.
            if (isActive) {
                val text = action.text
                if (text.isNullOrEmpty()) {
                    chatInitializer.stop()
                } else {
                    chatInitializer.name = text
                }
                la.u_2.d
            } else {
                // When inactive, the text is ignored and a new stream starts with visibility true.
                initChatStream(userId, true)
            }
        }
        is CountEvent -> {
            // The count is passed unchanged as the index.
            com.bumptech.glide.b.y(IndexEvent(action.count))
        }
    }

    // emits the visibility once the session completes, or a failure effect on error
    fun initChatStream(userId: String, isActive: Boolean): z9.k_2<Effect> =
            la.p0_2(
                    ha.m_2(chatInitializer.getSession(userId), null, VisibilityEvent(isActive), 0).e(),
                    EffectMapper.FROM_ERROR,
                    1)

}
