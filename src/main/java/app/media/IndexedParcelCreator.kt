package app.media

import android.os.Parcel
import android.os.Parcelable
import signing2.Payload
import signing2.SigningBase

/**
 * The creator of parcelled classes that name it by an index; [kind] picks the class. Kind 28 is the
 * signing root's [Payload], which writes its strategy with its class name.
 */
class IndexedParcelCreator(private val kind: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(source: Parcel): Any = when (kind) {
        28 -> Payload(source.readParcelable<SigningBase>(Payload::class.java.classLoader)!!)
        else -> throw IllegalArgumentException("Nothing is parcelled under kind $kind")
    }

    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        28 -> arrayOfNulls<Payload>(size)
        else -> throw IllegalArgumentException("Nothing is parcelled under kind $kind")
    }
}
