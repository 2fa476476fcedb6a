/*
 * Parcelable routing target whose refusal info and registration clarification info may each be
 * null, so readers must handle either being absent.
 */
package app.documents.routing

import android.os.Parcelable
import app.user.FnsRegistrationClarificationInfo
import app.user.RefusedInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class RefusedByFnsScreen(
    val refusedInfo: RefusedInfo?,
    val fnsRegistrationClarificationInfo: FnsRegistrationClarificationInfo?
) : OnboardingRibsRouter(), Parcelable
