package app.documents.routing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The refusal by the partner bank.
 */
@Parcelize
object RalreZaConfiguration : OnboardingRibsRouter(), Parcelable
