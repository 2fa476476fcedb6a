package app.edo.signing

import android.os.Parcel
import android.os.Parcelable
import app.acts.Payload as ActsPayload

/**
 * The creator of the signing root's routes (its back stack's configurations); [kind] picks the
 * route: 0 the SMS code confirmation, 1 the loading layout, 2 nothing of its own, 3 the PDF viewer, 4 the signing confirmation, 13 the EDO
 * root's signing over the archive ([app.documents4.DocumentsSigning]), 29 the acts list. Each branch reads the fields in the order that route's writeToParcel wrote them.
 */
class SigningRouteParcelCreator(private val kind: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        // Three parcelables, the TTL, then each timeout as a presence int: 0 means null and no
        // long follows, 1 is followed by the long.
        0 -> ConfirmationBySms(
            strategy = parcel.readParcelable(ConfirmationBySms::class.java.classLoader)!!,
            documentInfo = parcel.readParcelable(ConfirmationBySms::class.java.classLoader)!!,
            profile = parcel.readParcelable(ConfirmationBySms::class.java.classLoader)!!,
            codeTtlMs = parcel.readLong(),
            codeSendingTimeout = if (parcel.readInt() == 0) null else parcel.readLong(),
            signBlockedTimeout = if (parcel.readInt() == 0) null else parcel.readLong(),
        )
        1 -> {
            parcel.readInt()
            EmptyRoute
        }
        2 -> {
            parcel.readInt()
            ActsListRoute2
        }
        3 -> PdfViewer(payload = parcel.readParcelable(PdfViewer::class.java.classLoader)!!)
        4 -> SigningConfirmation(
            strategy = parcel.readParcelable(SigningConfirmation::class.java.classLoader)!!
        )
        // The signing is read inline, as DocumentsSigning writes it.
        13 -> app.documents4.DocumentsSigning(signing2.Signing.CREATOR.createFromParcel(parcel))
        29 -> ActsListRoute(ActsPayload.CREATOR.createFromParcel(parcel))
        else -> throw IllegalArgumentException("No signing route is parcelled under kind $kind")
    }

    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        0 -> arrayOfNulls<ConfirmationBySms>(size)
        1 -> arrayOfNulls<EmptyRoute>(size)
        2 -> arrayOfNulls<ActsListRoute2>(size)
        3 -> arrayOfNulls<PdfViewer>(size)
        4 -> arrayOfNulls<SigningConfirmation>(size)
        13 -> arrayOfNulls<app.documents4.DocumentsSigning>(size)
        29 -> arrayOfNulls<ActsListRoute>(size)
        else -> throw IllegalArgumentException("No signing route is parcelled under kind $kind")
    }
}
