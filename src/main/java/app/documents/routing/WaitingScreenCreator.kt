package app.documents.routing

import android.os.Parcel
import android.os.Parcelable
import app.view.WaitingScreenButton

/**
 * Reads back a [WaitingScreen] ([kind] 0) in the order its writeToParcel wrote it: the animation,
 * title and subtitle ids, the timer, then the button, which may be null.
 */
class WaitingScreenCreator(private val kind: Int) : Parcelable.Creator<WaitingScreen> {

    override fun createFromParcel(source: Parcel): WaitingScreen {
        require(kind == 0) { "No waiting screen is parcelled under kind $kind" }
        return WaitingScreen(
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readLong(),
            source.readParcelable(WaitingScreenButton::class.java.classLoader),
        )
    }

    override fun newArray(size: Int): Array<WaitingScreen?> = arrayOfNulls(size)
}
