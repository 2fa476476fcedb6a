package app.documents.routing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The tax-service app connection step (built by the tax app connection builder).
 */
@Parcelize
object PlaceholderSlots : OnboardingRibsRouter(), Parcelable
