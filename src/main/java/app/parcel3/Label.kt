/*
 * A parcelable that holds one nullable string. Only that string is written to the parcel, and its
 * creator is ModelParcelCreator with 10.
 */
package app.parcel3

import android.os.Parcel
import app.model2.ModelParcelCreator

class Label(val value: String?): ContentProvider() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ModelParcelCreator(10)
    }
}
