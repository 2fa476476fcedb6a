package steps.state

/**
 * The security-steps container's news after each effect: the step to show (with its secret for the
 * PIN step), all steps passed ([StepsNoop]), or a step that could not be shown ([StepsDone]); a
 * skipped step tells nothing.
 */
class StepsNewsPublisher : (StepsWish, StepsEffect, StepsState) -> StepsEffect? {

    override fun invoke(wish: StepsWish, effect: StepsEffect, state: StepsState): StepsEffect? = when (effect) {
        is RefreshTokenIntent, is SetStepTypeAction, StepsNoop, is StepsDone -> effect
        StepsSkip -> null
    }
}
