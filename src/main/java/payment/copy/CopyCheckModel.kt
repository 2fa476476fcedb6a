/*
 * Carries a payment check and its service lines through a Parcel, written in a fixed field order
 * that any reader behind CREATOR must consume in the same sequence.
 */
package payment.copy

import android.os.Parcel
import android.os.Parcelable
import payment.copy.CopyParcelCreator as ParcelCreator

data class CopyCheckModel(
    val paymentDate: Long,
    val clientInn: String?,
    val clientName: String?,
    val sourceType: String,
    val services: List<CopyServiceModel>,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(paymentDate)
        out.writeString(clientInn)
        out.writeString(clientName)
        out.writeString(sourceType)
        out.writeInt(services.size)
        // Services are written inline without class names, so two services give 2, name, amount,
        // name, amount.
        for (service in services) {
            service.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator(24)
    }
}
