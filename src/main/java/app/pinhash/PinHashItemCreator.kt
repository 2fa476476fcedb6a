package app.pinhash

import android.os.Parcel
import android.os.Parcelable
import app.bytes.BytesParcel

/**
 * Reads the PIN sign-in's routes back from a parcel; [kind] is the first commit's shared creator's
 * number for each: 23 the biometric decryption of the PIN hash, 24 the PIN input.
 */
class PinHashItemCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun createFromParcel(source: Parcel): T = when (kind) {
        23 -> DecryptPinHashByBiometric(source.readParcelable(BytesParcel::class.java.classLoader)!!)
        24 -> {
            source.readInt()
            EmptyPinHashItem
        }
        else -> throw IllegalArgumentException("No PIN route of kind $kind")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        23 -> arrayOfNulls<DecryptPinHashByBiometric>(size)
        else -> arrayOfNulls<EmptyPinHashItem>(size)
    } as Array<T?>
}
