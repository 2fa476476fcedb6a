/*
 * Parcelable routing target carrying only a step number and a step count.
 */
package app.documents.routing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BankDataInput(val stepNumber: Int, val stepsCount: Int) : OnboardingRibsRouter(), Parcelable
