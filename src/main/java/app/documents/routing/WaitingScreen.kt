/*
 * Holds a waiting screen's animation id, title and subtitle ints, a timer value and an optional
 * button, and writes them field by field to a Parcel for later restoration.
 */
package app.documents.routing

import android.os.Parcel
import android.os.Parcelable
import app.view.WaitingScreenButton
import app.documents.routing.OnboardingRibsRouter as ScreenModel
import app.documents.routing.WaitingScreenCreator as ModelCreator

data class WaitingScreen(
    val animationResId: Int,
    val title: Int,
    val subtitle: Int,
    val checkingProfileTimer: Long,
    val button: WaitingScreenButton?
) : ScreenModel(), Parcelable {
    /**
     * The write order must stay int, int, int, long, parcelable, which is the order ModelCreator
     * kind 0 reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(animationResId)
        dest.writeInt(title)
        dest.writeInt(subtitle)
        dest.writeLong(checkingProfileTimer)
        dest.writeParcelable(button, flags)
    }
    override fun describeContents(): Int = 0
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WaitingScreen> = ModelCreator(0) as Parcelable.Creator<WaitingScreen>
    }
}
