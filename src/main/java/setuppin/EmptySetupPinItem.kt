package setuppin

import android.os.Parcel
import android.os.Parcelable
import app.pinhash.PinHashItemCreator as ModelCreator
import biometric.SvItem

/**
 * The PIN setup's first route: the PIN input, with no child over it.
 */
object EmptySetupPinItem : SvItem() {

    override fun describeContents(): Int = 0

    /** A single int, which the creator (kind 25) reads back. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<EmptySetupPinItem> = ModelCreator(25)
}
