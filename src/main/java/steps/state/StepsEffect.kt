package steps.state

/**
 * Effects of the security-steps container: each step passed (a new token, or the next step type)
 * moves the container to the next step; the others leave the state as it is.
 */
sealed class StepsEffect

/**
 * All steps are done (also what an error turns into, see ErrorOrWishMapper.errorMapper).
 */
class StepsDone : StepsEffect()

/**
 * The current step is skipped.
 */
object StepsSkip : StepsEffect()

/**
 * Nothing to do.
 */
object StepsNoop : StepsEffect()
