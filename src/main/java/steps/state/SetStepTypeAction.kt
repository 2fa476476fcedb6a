package steps.state

import app.parcel3.StepType

/**
 * Effect-side form of a step-type change, mirroring StepTypeEvent on the intent side.
 */
class SetStepTypeAction(val stepType: StepType) : StepsEffect()
