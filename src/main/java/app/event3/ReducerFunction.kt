/*
 * Translates each view effect into a Command, taking the same event, effect and ProfileState2
 * arguments as EffectFilter. Only the effect and its fields shape the result: data-carrying
 * effects pass their values on, while marker effects map to singleton INSTANCE commands. Unknown
 * effect types throw NoWhenBranchMatchedException.
 */
package app.event3

import kotlin.Function3 as MaterializerFunction

internal class ReducerFunction : MaterializerFunction<Any, Any, Any, Any?> {
    override operator fun invoke(rawEvent: Any, rawEffect: Any, rawState: Any): Any? {
        val event = rawEvent as Event
        val effect = rawEffect as ViewEffect
        val state = rawState as ProfileState2
        val result: Command
        result = when {
            // Some effects share one command: Edit and Pause both give Play, and Filter and Seek
            // both give Save.
            effect is Edit || effect is Pause  -> Play.INSTANCE
            // Request and load failures both collapse into FailureState2, keeping the original
            // cause.
            effect is RequestFailedEffect -> FailureState2(effect.cause)
            effect is LoadFailedEffect -> FailureState2(effect.cause)
            effect is Filter || effect is Seek -> Save.INSTANCE
            // Literal numbers fix each result's position. CitizenshipSubmitted gives
            // CitizenshipDetails step 2 of total 4, and ProfileState gives ProfileResult step 3 of
            // 4. Focus and Hover pass 1, 4 and 4, 4 to Move and Resize.
            effect is Focus -> Move(1, 4, effect.target)
            effect is CitizenshipSubmitted -> CitizenshipDetails(2, 4, effect.citizenship, effect.verified, effect.pending)
            effect is CitizenshipSelected -> CitizenshipState(effect.citizenship, effect.verified, effect.pending)
            effect is ProfileState -> ProfileResult(effect.profile, 3, 4)
            effect is Hover -> Resize(4, 4)
            // Unlike the fixed numbers above, this effect's own step and total are copied through
            // unchanged.
            effect is CitizenshipDetailsEffect -> CitizenshipDetailsState(effect.step, effect.total, effect.stepsLeft, effect.timeoutMillis, effect.button)
            effect is Cancel -> Reset.INSTANCE
            effect is Refresh -> Confirm.INSTANCE
            effect is RefusedEffect -> RefusedState(effect.refusedInfo)
            effect is Select -> Submit(effect.source, effect.filter)
            effect is Share -> Copy.INSTANCE
            effect is ConnectionErrorEffect -> ConnectionErrorState(effect.cause)
            effect is Delete -> Search.INSTANCE
            effect is Scroll -> Pinch.INSTANCE
            effect is Tap -> Swipe.INSTANCE
            effect is FailureState -> FailureEvent(effect.cause)
            effect is Press -> Drag.INSTANCE
            effect is Start -> Undo.INSTANCE
            effect is Zoom -> Rotate.INSTANCE
            effect is ProfileUpdatedEffect -> ProfileUpdatedState(effect.profile)
            else -> throw NoWhenBranchMatchedException()
        }
        return result
    }
}
