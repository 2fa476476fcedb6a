/*
 * Computes the next ProfileState2 from the current state and a view effect. Every recognised
 * effect type returns the incoming state object unchanged, so no effect alters the profile here.
 * An effect type missing from the list throws NoWhenBranchMatchedException instead of passing
 * through, so a new ViewEffect subtype has to be listed here as well as in the other two
 * functions.
 */
package app.event3

internal class StateFilter : Function2<Any, Any, Any> {
    override fun invoke(rawState: Any, rawEffect: Any): Any {
        // Arguments arrive state first, then effect, unlike the three-argument functions where the
        // state comes last.
        val state = rawState as ProfileState2
        val effect = rawEffect as ViewEffect
        val result = when {
            effect is Pause -> state
            effect is LoadFailedEffect -> state
            effect is Seek -> state
            effect is Focus -> state
            effect is CitizenshipSubmitted -> state
            effect is CitizenshipSelected -> state
            effect is ProfileState -> state
            effect is Hover -> state
            effect is CitizenshipDetailsEffect -> state
            effect is Cancel -> state
            effect is Refresh -> state
            effect is RefusedEffect -> state
            effect is Select -> state
            effect is Scroll -> state
            effect is Share -> state
            effect is ConnectionErrorEffect -> state
            effect is Delete -> state
            effect is Tap -> state
            effect is FailureState -> state
            effect is Press -> state
            effect is Start -> state
            effect is ProfileUpdatedEffect -> state
            effect is RequestFailedEffect -> state
            effect is Edit -> state
            effect is Filter -> state
            effect is Zoom -> state
            else -> throw NoWhenBranchMatchedException()
        }
        return result
    }
}
