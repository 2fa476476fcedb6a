package bankinput

import android.os.Parcel
import android.os.Parcelable
import app.bankaccount2.SavedAccountState

/**
 * Reads back the bank data form's parcels; [kind] 2 is its saved state ([SavedAccountState]): the
 * six strings in the order its writeToParcel wrote them.
 */
class ParcelCreator(private val kind: Int) : Parcelable.Creator<SavedAccountState> {

    override fun createFromParcel(source: Parcel): SavedAccountState {
        require(kind == 2) { "No bank data form state is parcelled under kind $kind" }
        return SavedAccountState(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
        )
    }

    override fun newArray(size: Int): Array<SavedAccountState?> = arrayOfNulls(size)
}
