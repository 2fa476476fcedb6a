/*
 * A user intent that carries a Parcelable step type.
 */
package steps.state

import android.os.Parcelable as StepType

class StepTypeEvent(val stepType: StepType) : UserIntent()
