/*
 * Stand-in for the progress states of RIBs' single progress evaluator
 * (SingleProgressEvaluator.Progress), which the first commit's slide transition names
 * animstate.PlaceholderSlots (the base), ProgressState (running), ExitState (finished) and
 * HiddenState (reset: a reversed run went back to the start).
 */
package animstate

/** A state of one transition's progress. */
sealed class PlaceholderSlots

/** The transition runs; [progress] is how far, from 0 to 1. */
class ProgressState : PlaceholderSlots() {

    var progress: Float = 0f

    override fun toString() = "InProgress($progress)"
}

/** The transition ran to its end. */
data object ExitState : PlaceholderSlots()

/** The transition ran back to its start. */
data object HiddenState : PlaceholderSlots()
