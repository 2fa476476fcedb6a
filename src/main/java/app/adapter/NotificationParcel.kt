/*
 * Wraps a Notification so it can be passed as a Parcelable. Unmarshalling is handed to the aliased
 * creator built with argument 4.
 */
package app.adapter

import android.os.Parcel
import android.os.Parcelable
import app.flags2.Notification
import app.adapter.NotificationParcelCreator as ParcelCreator

class NotificationParcel(val notification: Notification) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The notification is written as a nested Parcelable, so the matching CREATOR must read it
     * back in the same nested form.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeParcelable(notification, flags)

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<NotificationParcel> = ParcelCreator(4)

    }

}
