/*
 * Parcels a state string, three booleans and a list of missing permissions. The list is written as
 * a count followed by one permission name per entry, and createFromParcel uses that count to know
 * how many names to read.
 */
package banking

import android.os.Parcel
import android.os.Parcelable
import app.enums.Permission

class PermissionState(
    val state: String,
    val ready: Boolean,
    val complete: Boolean,
    val valid: Boolean,
    val missingPermissions: List<Permission>,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(state)
        out.writeInt(if (ready) 1 else 0)
        out.writeInt(if (complete) 1 else 0)
        out.writeInt(if (valid) 1 else 0)
        // The count must come before the names, so two missing permissions are written as 2
        // followed by two strings, and an empty list as just 0.
        out.writeInt(missingPermissions.count())
        missingPermissions.forEach { repr ->
            out.writeString(repr.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PermissionState> = object : Parcelable.Creator<PermissionState> {
            override fun createFromParcel(input: Parcel): PermissionState =
                PermissionState(
                    state = input.readString()!!,
                    ready = input.readInt() == 1,
                    complete = input.readInt() == 1,
                    valid = input.readInt() == 1,
                    missingPermissions = List(input.readInt()) { Permission.valueOf(input.readString()!!) },
                )

            override fun newArray(size: Int): Array<PermissionState?> = arrayOfNulls(size)
        }
    }
}
