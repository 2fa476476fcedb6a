/*
 * Parcelable record of a permission request with two codes, permission names and a tag. CREATOR
 * reads it through a SourceParcelCreator built with 20.
 */
package app.results

import android.os.Parcel
import android.os.Parcelable
import app.results.SourceParcelCreator as ParcelCreator

class PermissionResult(
    val requestCode: Int,
    val flags: Int,
    val permissionsForRequest: Array<String>,
    val tag: Any
): FileSelectorSource() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, parcelFlags: Int) {
        out.writeInt(requestCode)
        out.writeInt(flags)
        out.writeStringArray(permissionsForRequest)
        // Parcel.writeValue throws for tag types it cannot write.
        out.writeValue(tag)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PermissionResult> = ParcelCreator(20)
    }
}
