/*
 * Parcelable pin-hash item that holds one BytesParcel. writeToParcel writes only that parcel, and
 * CREATOR hands reading back to PinHashItemCreator, built with the value 23.
 */
package app.pinhash

import android.os.Parcel
import android.os.Parcelable
import app.bytes.BytesParcel
import app.pinhash.PinHashItemCreator as ModelCreator
import pin.PinHashItem as ConstraintContentLambda

data class DecryptPinHashByBiometric(val dataByteArray: BytesParcel) : ConstraintContentLambda() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(dataByteArray, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DecryptPinHashByBiometric> = ModelCreator<DecryptPinHashByBiometric>(23)
    }
}
