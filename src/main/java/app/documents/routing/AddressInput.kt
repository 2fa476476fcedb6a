/*
 * Parcelable routing target carrying a user profile, a step number and a step count.
 */
package app.documents.routing

import android.os.Parcelable
import app.user.UserProfile
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddressInput(
    val profile: UserProfile,
    val stepNumber: Int,
    val stepsCount: Int
) : OnboardingRibsRouter(), Parcelable
