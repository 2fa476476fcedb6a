package steps.state

/**
 * The security-steps container's reducer (kind 13 of the first commit's shared reducers): each
 * step given moves the index on by one (the actor stops giving steps after the last); the other
 * effects leave the state as it is.
 */
class StepsReducer : (StepsState, StepsEffect) -> StepsState {

    override fun invoke(state: StepsState, effect: StepsEffect): StepsState = when (effect) {
        is RefreshTokenIntent, is SetStepTypeAction -> state.copy(currentStepIndex = state.currentStepIndex + 1)
        is StepsDone, StepsSkip, StepsNoop -> state
    }
}
