/*
 * Holds what the SMS confirmation screen needs and flattens it into a Parcel so it can be kept as
 * a route: the strategy, document info and user profile, the code lifetime, and two optional
 * timeouts. Parcelable fields go through writeParcelable and the lifetime is written as a long.
 * Each nullable timeout is written as an int presence flag, followed by the long only when the
 * value is present.
 */
package app.edo.signing

import android.os.Parcel
import android.os.Parcelable
import app.edo.signing.SigningRouteParcelCreator as ParcelCreator
import app.signing.ParcelableLabel
import app.signing3.DocumentInfoModel
import app.user.UserProfile

data class ConfirmationBySms(
    val strategy: ParcelableLabel,
    val documentInfo: DocumentInfoModel,
    val profile: UserProfile,
    val codeTtlMs: Long,
    val codeSendingTimeout: Long?,
    val signBlockedTimeout: Long?,
) : DecorationUpdateScope(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(strategy, flags)
        parcel.writeParcelable(documentInfo, flags)
        parcel.writeParcelable(profile, flags)
        parcel.writeLong(codeTtlMs)
        // Example: null writes only 0, while 60000 writes 1 and then 60000. The shown
        // ParcelCreator reads type 0 in this same field order, so any change here must be mirrored
        // there.
        when (val safeCodeSendingTimeout = codeSendingTimeout) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeLong(safeCodeSendingTimeout)
            }
        }
        when (val safeSignBlockedTimeout = signBlockedTimeout) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeLong(safeSignBlockedTimeout)
            }
        }
    }

    companion object {
        @Suppress("unused", "UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ConfirmationBySms> = ParcelCreator(0) as Parcelable.Creator<ConfirmationBySms>
    }
}
