/*
 * The parcel form of DocState writes a presence flag, then the DocType constant name, then loading
 * stored as 0 or 1.
 */
package app.documents

import android.os.Parcel
import android.os.Parcelable
import app.documents5.DocType

class StateParcelable(
    val docType: DocType?,
    val loading: Boolean
    ) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(output: Parcel, flags: Int) {
        // A 0 marker stands for null, and a 1 is followed by the enum constant name.
        if (docType == null) {
            output.writeInt(0)
        } else {
            output.writeInt(1)
            output.writeString(docType.name)
        }
        output.writeInt(if (loading) 1 else 0)
    }

    /**
     * Android finds the parcel factory through this companion named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<StateParcelable> {
        override fun createFromParcel(parcel: Parcel): StateParcelable {
            // Fields are read back in write order. valueOf throws if the name matches no constant,
            // and requireNotNull throws if the string is missing.
            val docType = if(parcel.readInt()==0) {
                null
            } else {
                DocType.valueOf(requireNotNull(parcel.readString()))
            }
            val loading = parcel.readInt()==1
            return StateParcelable(docType, loading)
        }

        override fun newArray(size: Int): Array<StateParcelable?> {
            return arrayOfNulls(size)
        }
    }

}
