package app.documents.routing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The loading screen, while the onboarding state is checked.
 */
@Parcelize
object MessageType : OnboardingRibsRouter(), Parcelable
