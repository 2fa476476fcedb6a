package steps.state

import app.parcel3.StepType

/**
 * User intent carrying a chosen StepType, and SetStepTypeAction is its effect-side counterpart.
 */
class StepTypeEvent(val stepType: StepType) : UserIntent()
