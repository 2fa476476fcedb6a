package setuppin

import android.os.Parcel
import android.os.Parcelable
import app.bytes.BytesParcel
import app.pinhash.PinHashItemCreator as ModelCreator
import biometric.SvItem

/**
 * The PIN setup's biometry step: the biometric prompt that encrypts the new [pinHash].
 */
data class SetupBiometricData(val pinHash: BytesParcel) : SvItem() {

    override fun describeContents(): Int = 0

    /** Only the wrapped hash is written, which the creator (kind 26) reads back. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(pinHash, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SetupBiometricData> = ModelCreator(26)
    }
}
