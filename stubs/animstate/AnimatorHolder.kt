/*
 * Stand-in for RIBs' single progress evaluator (SingleProgressEvaluator), which the first commit's
 * slide transition names animstate.AnimatorHolder: the progress of one element's transition, kept
 * as a state (animstate.PlaceholderSlots) that the transition's animator moves along.
 */
package animstate

class AnimatorHolder {

    /** The transition's state; none until the transition starts. */
    val holder = StateHolder()

    /** Holds the current [state]; [transition] moves it to another. */
    class StateHolder {

        var state: PlaceholderSlots? = null
            private set

        fun transition(to: PlaceholderSlots) {
            state = to
        }
    }
}
