/*
 * Parcelable routing target wrapping a single non-null refusal info value.
 */
package app.documents.routing

import android.os.Parcelable
import app.user.RefusedInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class RefusedByBankScreen(val refusedInfo: RefusedInfo) : OnboardingRibsRouter(), Parcelable
