/*
 * EsiaCanceled is a singleton Parcelable payload whose CREATOR is PayloadCreator(15); it also
 * writes only the int 1, like EsiaSelected.
 */
package app.events

import android.os.Parcel
import android.os.Parcelable
import app.model2.PayloadCreator

object EsiaCanceled : PdfPayload() {
    @JvmField
    val CREATOR: Parcelable.Creator<EsiaCanceled> = PayloadCreator(15)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
