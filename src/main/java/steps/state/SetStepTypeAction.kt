/*
 * A steps effect carrying a Parcelable step type together with its position and total.
 */
package steps.state

import android.os.Parcelable as StepType

class SetStepTypeAction(val stepType: StepType, val position: Int, val total: Int) : StepsEffect()
