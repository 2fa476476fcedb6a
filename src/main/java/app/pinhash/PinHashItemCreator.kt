package app.pinhash

import android.os.Parcel
import android.os.Parcelable
import app.bytes.BytesParcel
import setuppin.EmptySetupPinItem
import setuppin.SetupBiometricData

/**
 * Reads the PIN routes back from a parcel; [kind] is the first commit's shared creator's number for
 * each: the PIN sign-in's 23 the biometric decryption of the PIN hash, 24 the PIN input; the PIN
 * setup's 25 the PIN input, 26 the biometric encryption of the new PIN hash.
 */
class PinHashItemCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun createFromParcel(source: Parcel): T = when (kind) {
        23 -> DecryptPinHashByBiometric(source.readParcelable(BytesParcel::class.java.classLoader)!!)
        24 -> {
            source.readInt()
            EmptyPinHashItem
        }
        25 -> {
            source.readInt()
            EmptySetupPinItem
        }
        26 -> SetupBiometricData(source.readParcelable(BytesParcel::class.java.classLoader)!!)
        else -> throw IllegalArgumentException("No PIN route of kind $kind")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        23 -> arrayOfNulls<DecryptPinHashByBiometric>(size)
        25 -> arrayOfNulls<EmptySetupPinItem>(size)
        26 -> arrayOfNulls<SetupBiometricData>(size)
        else -> arrayOfNulls<EmptyPinHashItem>(size)
    } as Array<T?>
}
