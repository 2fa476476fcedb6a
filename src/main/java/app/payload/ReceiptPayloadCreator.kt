package app.payload

import android.os.Parcel
import android.os.Parcelable
import account.BusinessActivityType

/**
 * Reads back the dashboard's receipt payloads; [kind] is the one each class passes: 3 [IdPayload],
 * 10 [RegistrationStatusPayload] (the status name),
 * any other kind [DocumentIdPayload]. Each holds one string, written by its writeToParcel.
 */
internal class ReceiptPayloadCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        3 -> IdPayload(parcel.readString())
        10 -> RegistrationStatusPayload(BusinessActivityType.valueOf(parcel.readString()!!))
        else -> DocumentIdPayload(parcel.readString()!!)
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        3 -> arrayOfNulls<IdPayload>(size)
        10 -> arrayOfNulls<RegistrationStatusPayload>(size)
        else -> arrayOfNulls<DocumentIdPayload>(size)
    } as Array<T?>
}
