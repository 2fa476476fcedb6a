package app.adapter

import android.os.Parcel
import android.os.Parcelable
import app.flags2.Notification

/**
 * The creator of the notification viewer's payload ([kind] 4): the one notification it wraps.
 */
class NotificationParcelCreator(private val kind: Int) : Parcelable.Creator<NotificationParcel> {

    init {
        require(kind == 4) { "No notification payload is parcelled under kind $kind" }
    }

    override fun createFromParcel(parcel: Parcel): NotificationParcel =
        NotificationParcel(parcel.readParcelable<Notification>(NotificationParcel::class.java.classLoader)!!)

    override fun newArray(size: Int): Array<NotificationParcel?> = arrayOfNulls(size)
}
