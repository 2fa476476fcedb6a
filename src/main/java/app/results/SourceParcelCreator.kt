package app.results

import android.os.Parcel
import android.os.Parcelable

/**
 * One creator for the file selector's parcelled sources; [kind] picks the type and each branch
 * reads the fields in the order that type's writeToParcel wrote them.
 */
class SourceParcelCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        18 -> ParcelableWrapper(
            parcel.readParcelable<FileSelectorSource>(ParcelableWrapper::class.java.classLoader)!!
        )
        19 -> parcel.readInt().let { CameraSource }
        // The tag was written with writeValue, so it is read back with the same class loader.
        20 -> PermissionResult(
            parcel.readInt(),
            parcel.readInt(),
            parcel.createStringArray()!!,
            parcel.readValue(PermissionResult::class.java.classLoader)!!,
        )
        21 -> parcel.readInt().let { CameraSource2 }
        22 -> parcel.readInt().let { AddFileSource }
        else -> throw IllegalArgumentException("No file selector source is parcelled under kind $kind")
    } as T

    /**
     * The kinds here are the same as in createFromParcel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        18 -> arrayOfNulls<ParcelableWrapper>(size)
        19 -> arrayOfNulls<CameraSource>(size)
        20 -> arrayOfNulls<PermissionResult>(size)
        21 -> arrayOfNulls<CameraSource2>(size)
        22 -> arrayOfNulls<AddFileSource>(size)
        else -> throw IllegalArgumentException("No file selector source is parcelled under kind $kind")
    } as Array<T?>
}
