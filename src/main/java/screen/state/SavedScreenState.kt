/*
 * Parcelable snapshot that State saves and restores. It holds only the screen state and the
 * first-resume flag.
 */
package screen.state

import android.os.Parcel
import android.os.Parcelable
import bankinput.GiveAccessStateCreator as ParcelCreator

internal class SavedScreenState(
    val screenState: BasicTextFieldContent,
    val isFirstOnResume: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The enum goes out by name and the flag as 1 or 0. CREATOR must read them back in this
        // same order.
        out.writeString(screenState.name)
        out.writeInt(if (isFirstOnResume) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavedScreenState> = ParcelCreator(8)
    }
}
