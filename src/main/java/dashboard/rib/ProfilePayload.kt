package dashboard.rib

import android.os.Parcelable
import app.user.UserProfile
import kotlinx.parcelize.Parcelize

/**
 * DashboardInteractor.onCreate casts the build payload to this type, so any other payload throws.
 */
@Parcelize
data class ProfilePayload(val profile: UserProfile) : Parcelable {

    override fun toString(): String = "Payload(profile=$profile)"
}
