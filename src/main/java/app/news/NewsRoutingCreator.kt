package app.news

import android.os.Parcel
import android.os.Parcelable
import app.user.FnsRegistrationClarificationInfo
import app.user.RefusedInfo

/**
 * Reads back a [NewsRouting] ([kind] 14) in the order its writeToParcel wrote it: the refusal,
 * then the tax service's clarification, either of which may be null.
 */
class NewsRoutingCreator(private val kind: Int) : Parcelable.Creator<NewsRouting> {

    override fun createFromParcel(source: Parcel): NewsRouting {
        require(kind == 14) { "No refusal routing is parcelled under kind $kind" }
        return NewsRouting(
            source.readParcelable(RefusedInfo::class.java.classLoader),
            source.readParcelable(FnsRegistrationClarificationInfo::class.java.classLoader),
        )
    }

    override fun newArray(size: Int): Array<NewsRouting?> = arrayOfNulls(size)
}
