/*
 * Parcelable routing entry that carries an optional refusal info and an optional clarification
 * info.
 */
package app.news

import android.os.Parcel
import android.os.Parcelable
import app.user.FnsRegistrationClarificationInfo
import app.user.RefusedInfo
import app.news.NewsRoutingCreator as ParcelCreator

class NewsRouting(
    val destination: RefusedInfo?,
    val params: FnsRegistrationClarificationInfo?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Both nullable values are written in this order, so the paired creator must read them back in
     * the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(destination, flags)
        dest.writeParcelable(params, flags)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<NewsRouting> = ParcelCreator(14) as Parcelable.Creator<NewsRouting>
    }
}
