/*
 * Parcelable routing target with a required citizenship and two document flags, but unlike
 * UploadDocuments no step position.
 */
package app.documents.routing

import android.os.Parcelable
import app.citizenship.Citizenship
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReUploadDocuments(
    val citizenship: Citizenship,
    val hasResidencePermit: Boolean,
    val usePassportInsteadOfId: Boolean
) : OnboardingRibsRouter(), Parcelable
