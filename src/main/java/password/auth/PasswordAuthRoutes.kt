package password.auth

import android.os.Parcel
import android.os.Parcelable
import app.parcel2.ParcelCreator

/** The password sign-in's connect with a manager (the codeword forgotten too). */
object PdfPayload : FocusState() {
    override fun describeContents(): Int = 0

    /** One int, read back and dropped by the creator, so the parcel is never empty. */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<PdfPayload> = ParcelCreator(7) as Parcelable.Creator<PdfPayload>
}

/** The password sign-in's codeword check (the password forgotten). */
object ConstraintContentLambda : FocusState() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<ConstraintContentLambda> = ParcelCreator(8) as Parcelable.Creator<ConstraintContentLambda>
}

/** The password sign-in's first screen: the password of the profile the root was built for. */
object ViewEvent : FocusState() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<ViewEvent> = ParcelCreator(10) as Parcelable.Creator<ViewEvent>
}
