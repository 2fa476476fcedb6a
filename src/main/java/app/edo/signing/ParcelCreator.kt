/*
 * Rebuilds many route, state and payload classes from a Parcel and allocates their typed arrays,
 * and the constructor argument fixes which class an instance handles. createFromParcel reads
 * fields in the exact order each class's writer put them. newArray must map each type number to
 * the same class, because Android uses it for arrays of that class. In both methods, any number
 * outside 0 to 28 goes to qk.c_2.
 */
package app.edo.signing

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import bottomsheet.BottomSheetState
import app.chat3.MessageGroupKey
import app.core.ActionRib
import app.core.EmptyRoute2
import app.core.Payload
import app.documents.signing.SavedState
import app.documents4.EmptyRouteCancel
import app.documents4.EmptyRouteState
import app.documents4.PdfRoute
import app.node.FilePayload
import app.results.AddFileSource
import app.results.CameraSource
import app.results.CameraSource2
import app.results.ParcelableWrapper
import app.results.PermissionResult
import app.signing.ActSigningTarget
import app.signing.EdoConnectionTarget
import app.signing.PepReleaseTarget
import app.signing.SelfEmployedAgreementTarget
import app.signing.SigningPayload
import app.signing2.SigningSavedState
import java.util.UUID

// One creator shared by several parcelable types; [type] selects the one to read or allocate.
class ParcelCreator(
    val type: Int
) : Parcelable.Creator<Any> {
    /**
     * Parcelable fields use readParcelable with the owning class's class loader so Android can
     * resolve the class name stored in the parcel. Each !! turns a null read into a
     * NullPointerException instead of an object with a required field missing.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        return when (type) {
            // Mirrors ConfirmationBySms.writeToParcel: three parcelables, the lifetime, then two
            // flagged longs. An int of 0 means null, and no long follows it.
            0 -> ConfirmationBySms(
                strategy = parcel.readParcelable(ConfirmationBySms::class.java.classLoader)!!,
                documentInfo = parcel.readParcelable(ConfirmationBySms::class.java.classLoader)!!,
                profile = parcel.readParcelable(ConfirmationBySms::class.java.classLoader)!!,
                codeTtlMs = parcel.readLong(),
                codeSendingTimeout = if (parcel.readInt() == 0) null else parcel.readLong(),
                signBlockedTimeout = if (parcel.readInt() == 0) null else parcel.readLong(),
            )
            // Types 1, 2, 12, 14, 17, 19, 21 and 22 read one int and discard it, which moves the
            // parcel position past it. They then return the named value itself, with no
            // constructor call.
            1 -> {
                parcel.readInt()
                EmptyRoute
            }
            2 -> {
                parcel.readInt()
                ActsListRoute2
            }
            3 -> PdfViewer(
                payload = parcel.readParcelable(PdfViewer::class.java.classLoader)!!
            )
            4 -> SigningConfirmation(
                strategy = parcel.readParcelable(SigningConfirmation::class.java.classLoader)!!
            )
            // The two parcelables are read in constructor order.
            5 -> SavedState(
                parcel.readParcelable(SavedState::class.java.classLoader)!!,
                parcel.readParcelable(SavedState::class.java.classLoader)!!,
            )
            6 -> SigningPayload(
                parcel.readParcelable(SigningPayload::class.java.classLoader)!!
            )
            // Types 7 to 10 each read one string and pass it on even when it is null.
            7 -> ActSigningTarget(
                parcel.readString(),
            )
            8 -> EdoConnectionTarget(
                parcel.readString(),
            )
            9 -> PepReleaseTarget(
                parcel.readString(),
            )
            10 -> SelfEmployedAgreementTarget(
                parcel.readString(),
            )
            // Read order is a parcelable, then an int where any nonzero value means true, then a
            // second parcelable.
            11 -> SigningSavedState(
                parcel.readParcelable(SigningSavedState::class.java.classLoader)!!,
                parcel.readInt() != 0,
                parcel.readParcelable(SigningSavedState::class.java.classLoader)!!,
            )
            12 -> {
                parcel.readInt()
                EmptyRouteState
            }
            // The payload is read inline through PdfPayload.CREATOR with no class name before it,
            // so the writer must put the payload's fields directly at this position.
            13 -> PdfRoute(
                PdfPayload.CREATOR.createFromParcel(parcel)
            )
            14 -> {
                parcel.readInt()
                EmptyRouteCancel
            }
            // Reads a non-null action, an element count, that many parcelables, a flag, a string
            // list and a UUID. The elements go into a LinkedHashSet, which keeps their order but
            // merges equal ones, so a count of 3 with two equal items gives a set of 2. A negative
            // count makes the set constructor throw.
            15 -> {
                val action = parcel.readString()!!
                val size = parcel.readInt()
                val result = LinkedHashSet<Parcelable?>(size)
                repeat(size) {
                    result.add(parcel.readParcelable(Payload::class.java.classLoader))
                }
                Payload(
                    action,
                    result,
                    parcel.readInt() != 0,
                    parcel.createStringArrayList(),
                    parcel.readSerializable() as UUID?,
                )
            }
            16 -> ActionRib(
                parcel.readParcelable(ActionRib::class.java.classLoader)!!
            )
            17 -> {
                parcel.readInt()
                EmptyRoute2
            }
            18 -> ParcelableWrapper(
                parcel.readParcelable(ParcelableWrapper::class.java.classLoader)!!
            )
            19 -> {
                parcel.readInt()
                CameraSource
            }
            // Reads two ints, then a string array, then a value through readValue, which reads its
            // own type tag first.
            20 -> PermissionResult(
                parcel.readInt(),
                parcel.readInt(),
                parcel.createStringArray(),
                parcel.readValue(PermissionResult::class.java.classLoader),
            )
            21 -> {
                parcel.readInt()
                CameraSource2
            }
            22 -> {
                parcel.readInt()
                AddFileSource
            }
            23 -> MessageGroupKey(
                parcel.readString()!!,
            )
            // The Uri may be null but the string may not, and the trailing int is a flag that is
            // true when nonzero.
            24 -> FilePayload(
                parcel.readParcelable<Uri>(FilePayload::class.java.classLoader),
                parcel.readString()!!,
                parcel.readInt() != 0,
            )
            25 -> {
                // The second int is written after the three flags.
                val logoRes = parcel.readInt()
                val firstFlag = parcel.readInt() != 0
                val secondFlag = parcel.readInt() != 0
                val thirdFlag = parcel.readInt() != 0
                val titleRes = parcel.readInt()
                // Example: ints 7, 1, 0, 1, 9 give logoRes 7, flags true, false, true and titleRes
                // 9, passed as (7, 9, true, false, true).
                BottomSheetState(logoRes, titleRes, firstFlag, secondFlag, thirdFlag)
            }
            26 -> ok.b().apply {
                this.d = true
                this.x = true
                // Read order for this type is a byte, a serialized Char that may be null, four
                // more bytes, then a nullable ok.c_2 parcelable. Each byte counts as true when
                // nonzero.
                this.d = parcel.readByte() != 0.toByte()
                this.e = parcel.readSerializable() as Char?
                this.i = parcel.readByte() != 0.toByte()
                this.v = parcel.readByte() != 0.toByte()
                this.w = parcel.readByte() != 0.toByte()
                this.x = parcel.readByte() != 0.toByte()
                this.y = parcel.readParcelable(ok.c_2::class.java.classLoader)
            }
            27 -> ok.c_2().apply {
                this.d = 0
                // The count is stored in d before any items are read. When it is zero or negative,
                // no array is read and d keeps that count. Otherwise the items are read as a typed
                // array with pk.c_2.CREATOR and handed to ok.c_2.d together with this instance.
                val size = parcel.readInt()
                this.d = size
                if (size > 0) {
                    @Suppress("UNCHECKED_CAST")
                    val items = arrayOfNulls<pk.c_2>(size) as Array<pk.c_2>
                    parcel.readTypedArray(items, pk.c_2.CREATOR)
                    ok.c_2.d(items, this)
                }
            }
            // pk.c_2 is built by passing the parcel straight to its constructor, and every
            // unlisted type number goes to qk.c_2 the same way.
            28 -> pk.c_2(parcel)
            else -> qk.c_2(parcel)
        }
    }

    /**
     * Each branch allocates a null-filled array of the class that createFromParcel returns for the
     * same number, so both switches must change together when a type is added.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (type) {
            0 -> arrayOfNulls<ConfirmationBySms>(size)
            1 -> arrayOfNulls<EmptyRoute>(size)
            2 -> arrayOfNulls<ActsListRoute2>(size)
            3 -> arrayOfNulls<PdfViewer>(size)
            4 -> arrayOfNulls<SigningConfirmation>(size)
            5 -> arrayOfNulls<SavedState>(size)
            6 -> arrayOfNulls<SigningPayload>(size)
            7 -> arrayOfNulls<ActSigningTarget>(size)
            8 -> arrayOfNulls<EdoConnectionTarget>(size)
            9 -> arrayOfNulls<PepReleaseTarget>(size)
            10 -> arrayOfNulls<SelfEmployedAgreementTarget>(size)
            11 -> arrayOfNulls<SigningSavedState>(size)
            12 -> arrayOfNulls<EmptyRouteState>(size)
            13 -> arrayOfNulls<PdfRoute>(size)
            14 -> arrayOfNulls<EmptyRouteCancel>(size)
            15 -> arrayOfNulls<Payload>(size)
            16 -> arrayOfNulls<ActionRib>(size)
            17 -> arrayOfNulls<EmptyRoute2>(size)
            18 -> arrayOfNulls<ParcelableWrapper>(size)
            19 -> arrayOfNulls<CameraSource>(size)
            20 -> arrayOfNulls<PermissionResult>(size)
            21 -> arrayOfNulls<CameraSource2>(size)
            22 -> arrayOfNulls<AddFileSource>(size)
            23 -> arrayOfNulls<MessageGroupKey>(size)
            24 -> arrayOfNulls<FilePayload>(size)
            25 -> arrayOfNulls<BottomSheetState>(size)
            26 -> arrayOfNulls<ok.b>(size)
            27 -> arrayOfNulls<ok.c_2>(size)
            28 -> arrayOfNulls<pk.c_2>(size)
            else -> arrayOfNulls<qk.c_2>(size)
        }
    }
}
