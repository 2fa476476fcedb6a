package app.parcel3

import android.os.Parcel
import android.os.Parcelable
import app.parcel2.ParcelCreator

/**
 * The security steps' PIN step (the name the first commit's steps actor gives it): a PIN is set
 * over the session's refresh token, so the steps container reads the token before it shows this
 * step.
 */
object PdfPayload : Parcelable {

    override fun describeContents(): Int = 0

    /** Nothing to keep but the step itself; the int marks its place, as the other singletons do. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    override fun toString(): String = "PinStep"

    @JvmField
    val CREATOR = ParcelCreator(5)
}
