package app.event3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The onboarding root's saved state. It carries nothing: the profile is loaded again after a
 * restore, and only the fact of the restore ([ProfileState2]'s enabled flag) is kept.
 */
@Parcelize
class SavedState : Parcelable
