/*
 * Decides which view effects produce an outgoing message. It is invoked with an event, an effect
 * and a ProfileState2, casts each argument, and matches the effect against a fixed list of types.
 * Only Filter yields a Message2, built with null. Every other listed effect yields null, and an
 * effect type outside the list throws NoWhenBranchMatchedException.
 */
package app.event3

import kotlin.Function3 as MaterializerFunction

internal class EffectFilter : MaterializerFunction<Any, Any, Any, Any?> {
    override fun invoke(rawEvent: Any, rawEffect: Any, rawState: Any): Any? {
        // Each cast throws ClassCastException when an argument has another type, so callers must
        // pass exactly these three kinds even though only the effect decides the result.
        val event = rawEvent as Event
        val effect = rawEffect as ViewEffect
        val state = rawState as ProfileState2
        val result = when {
            effect is FailureState -> null
            effect is Tap -> null
            effect is Press -> null
            effect is ProfileState -> null
            effect is Hover -> null
            effect is Filter -> Message2(null)
            effect is Focus -> null
            effect is Scroll -> null
            effect is CitizenshipSelected -> null
            effect is RefusedEffect -> null
            effect is Select -> null
            effect is Cancel -> null
            effect is Refresh -> null
            effect is CitizenshipSubmitted -> null
            effect is CitizenshipDetailsEffect -> null
            effect is LoadFailedEffect -> null
            effect is Pause -> null
            effect is Seek -> null
            effect is ProfileUpdatedEffect -> null
            effect is Start -> null
            effect is ConnectionErrorEffect -> null
            effect is Share -> null
            effect is Delete -> null
            effect is RequestFailedEffect -> null
            effect is Edit -> null
            effect is Zoom -> null
            else -> throw NoWhenBranchMatchedException()
        }
        return result
    }
}
