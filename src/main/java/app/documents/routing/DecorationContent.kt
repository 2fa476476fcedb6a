package app.documents.routing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The refusal for an underage user.
 */
@Parcelize
object DecorationContent : OnboardingRibsRouter(), Parcelable
