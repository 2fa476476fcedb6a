/*
 * Parcelable routing target combining step position with a required citizenship and two boolean
 * flags choosing which documents are used.
 */
package app.documents.routing

import android.os.Parcelable
import app.citizenship.Citizenship
import kotlinx.parcelize.Parcelize

@Parcelize
data class UploadDocuments(
    val stepNumber: Int,
    val stepsCount: Int,
    val citizenship: Citizenship,
    val hasResidencePermit: Boolean,
    val usePassportInsteadOfId: Boolean
) : OnboardingRibsRouter(), Parcelable
