package parcels

import android.os.Parcel
import android.os.Parcelable

/** Test helper: what [read] gets back from a parcel that [write] filled, as after the process is recreated. */
fun <T> roundTrip(write: (Parcel) -> Unit, read: (Parcel) -> T): T {
    val parcel = Parcel.obtain()
    try {
        write(parcel)
        parcel.setDataPosition(0)
        return read(parcel)
    } finally {
        parcel.recycle()
    }
}

/** Test helper: [value] written with its class name (as a back stack writes its routes) and read back. */
fun throughParcel(value: Parcelable): Parcelable? =
    roundTrip({ it.writeParcelable(value, 0) }, { it.readParcelable(value.javaClass.classLoader) })
