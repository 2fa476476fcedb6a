package app.notifications3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The tax-service notifications root's payload: it takes no data, the root loads its list itself.
 */
@Parcelize
object NotificationsPayload : Parcelable
