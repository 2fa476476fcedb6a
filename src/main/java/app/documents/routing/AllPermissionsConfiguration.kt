package app.documents.routing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The push notification permission prompt.
 */
@Parcelize
object AllPermissionsConfiguration : OnboardingRibsRouter(), Parcelable
