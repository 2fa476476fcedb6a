package bankinput

import android.os.Parcel
import android.os.Parcelable
import screen.state.BasicTextFieldContent
import screen.state.SavedScreenState

/**
 * Reads back the give-access screen's saved state ([kind] 8): the screen state's name, then the
 * first-resume flag as 1 or 0, in the order [SavedScreenState.writeToParcel] wrote them.
 */
internal class GiveAccessStateCreator(private val kind: Int) : Parcelable.Creator<SavedScreenState> {

    override fun createFromParcel(source: Parcel): SavedScreenState {
        require(kind == 8) { "No give-access screen state is parcelled under kind $kind" }
        return SavedScreenState(BasicTextFieldContent.valueOf(source.readString()!!), source.readInt() == 1)
    }

    override fun newArray(size: Int): Array<SavedScreenState?> = arrayOfNulls(size)
}
