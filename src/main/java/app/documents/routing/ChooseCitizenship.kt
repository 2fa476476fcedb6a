/*
 * Parcelable routing target with step position and an optional citizenship that is null when
 * omitted.
 */
package app.documents.routing

import android.os.Parcelable
import app.citizenship.Citizenship
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChooseCitizenship(
    val stepNumber: Int,
    val stepsCount: Int,
    val citizenship: Citizenship? = null,
) : OnboardingRibsRouter(), Parcelable
