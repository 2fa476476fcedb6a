/*
 * Rebuilds parcelled screen and payload objects for the documents flow. createFromParcel reads
 * primitives, strings and nested parcelables in a fixed order for each kind and passes them to the
 * matching constructor. newArray returns a null-filled array of the same type. The two switches
 * share one numbering, so a kind added or renumbered in one must change in the other. Each branch
 * must read exactly what was written for that type, in the same order, because a skipped or extra
 * read shifts every later field.
 */
package app.documents.routing

import android.os.Parcel
import android.os.Parcelable
import app.core.Payload
import app.documents6.EmptyPlaylist
import app.documents6.PhotoState
import app.documents6.SavedState
import app.documents6.UploadDocs
import app.event3.PlaceholderState
import app.load.ConfirmUploadingPhotoRoute
import app.load.OpenCameraRoute
import app.load.PhotoPreviewRoute
import app.load.SelectFileRoute
import app.load.UploadPhotoOfDocsScreenRoute
import app.photoupload.PhotoFromCamera
import app.photoupload.PhotoFromGallery
import app.photoupload.StrategyPayload
import app.ui.PhotoEditSavedState
import app.pinhash.DecryptPinHashByBiometric
import app.pinhash.EmptyPinHashItem
import app.docstatus.Category
import app.citizenship.Citizenship
import decline.DeclineFrame
import cydavex.CydaVex
import photopreview.PhotoPreviewPayload
import setuppin.EmptySetupPinItem
import setuppin.SetupBiometricData
import signing3.DocumentSigning
import signing3.PhoneConfirmation

// One creator serves several Parcelable types; kind selects which one is read.
class ModelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {
    /**
     * Kotlin evaluates constructor arguments left to right, so the argument order in each branch
     * is also the order of reads from the parcel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): Any = when (kind) {
        // Mirrors WaitingScreen.writeToParcel: three ints, a long, then the button. The button is
        // read without !! because it may be null.
        0 -> WaitingScreen(
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readLong(),
            source.readParcelable(WaitingScreen::class.java.classLoader)
        )
        // One int is read and discarded so the parcel position moves past it; its value does not
        // affect the result.
        1 -> {
            source.readInt()
            PlaceholderState()
        }
        2 -> {
            // The flag comes before the two strings in the parcel but is passed last, so it is
            // read into a local first. Inlining the read into the call would take it after the
            // strings and misread all three fields.
            val flag = source.readInt() != 0
            DeclineFrame(
                source.readString()!!,
                source.readString()!!,
                flag
            )
        }
        // A !! on a nullable read throws NullPointerException when that field was parcelled as
        // null, so these types cannot restore a missing value.
        3 -> StrategyPayload(
            source.readParcelable(StrategyPayload::class.java.classLoader)!!
        )
        // Booleans travel as ints, and any nonzero value reads as true. Citizenship.valueOf throws
        // IllegalArgumentException if the stored name matches no constant.
        4 -> PhotoFromCamera(
            source.readInt() != 0,
            source.readParcelable(PhotoFromCamera::class.java.classLoader)!!,
            Citizenship.valueOf(source.readString()!!),
            source.readInt() != 0
        )
        5 -> PhotoFromGallery(
            source.readInt() != 0,
            source.readParcelable(PhotoFromGallery::class.java.classLoader)!!,
            Citizenship.valueOf(source.readString()!!),
            source.readInt() != 0
        )
        // Kinds 6 and 7 read the same layouts as 15 and 16 but construct the types from the upload
        // package instead of app.load.
        6 -> upload.ReUploadDocuments(
            Citizenship.valueOf(source.readString()!!),
            source.readInt() != 0,
            source.readInt() != 0
        )
        7 -> upload.UploadDocuments(
            source.readInt(),
            source.readInt(),
            Citizenship.valueOf(source.readString()!!),
            source.readInt() != 0,
            source.readInt() != 0
        )
        8 -> PhotoState(
            source.readString()!!,
            source.readString()!!,
            Category.valueOf(source.readString()!!),
            source.readInt() != 0,
            source.readString()!!,
            source.readParcelable(PhotoState::class.java.classLoader)!!,
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt() != 0
        )
        9 -> SavedState(
            source.readInt() != 0,
            source.readParcelable(SavedState::class.java.classLoader)!!,
            Citizenship.valueOf(source.readString()!!),
            source.readInt() != 0,
            run {
                // The list is size-prefixed; for example, a size of 2 reads two PhotoState
                // records. A negative size makes the ArrayList constructor throw
                // IllegalArgumentException.
                val size = source.readInt()
                val photos = ArrayList<PhotoState>(size)
                // Elements are read with the PhotoState creator directly rather than
                // readParcelable, so each entry is its fields alone, with no class-name header
                // before it.
                repeat(size) { photos.add(PhotoState.CREATOR.createFromParcel(source)) }
                photos
            }
        )
        10 -> {
            source.readInt()
            EmptyPlaylist
        }
        11 -> UploadDocs(
            source.readInt(),
            source.readInt()
        )
        // Ten fields in this order: four strings, a boolean, a parcelable, three booleans and a
        // final string.
        12 -> Payload(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readInt() != 0,
            source.readParcelable(Payload::class.java.classLoader)!!,
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt() != 0,
            source.readString()!!
        )
        13 -> PhotoPreviewPayload(
            source.readInt() != 0,
            source.readParcelable(PhotoPreviewPayload::class.java.classLoader)!!,
            source.readString()!!,
            source.readString()!!
        )
        14 -> PhotoEditSavedState(
            source.readInt() != 0,
            source.readParcelable(PhotoEditSavedState::class.java.classLoader)!!,
            source.readString()!!,
            source.readString()!!
        )
        15 -> app.load.ReUploadDocuments(
            Citizenship.valueOf(source.readString()!!),
            source.readInt() != 0,
            source.readInt() != 0
        )
        16 -> app.load.UploadDocuments(
            source.readInt(),
            source.readInt(),
            Citizenship.valueOf(source.readString()!!),
            source.readInt() != 0,
            source.readInt() != 0
        )
        // The nested StrategyPayload is read inline through its creator, so no class name precedes
        // it in the parcel, unlike the inner parcelable in kind 3.
        17 -> OpenCameraRoute(
            StrategyPayload.CREATOR.createFromParcel(source)
        )
        // Same pattern as kind 2: the flag comes first in the parcel but last in the constructor.
        18 -> {
            val flag = source.readInt() != 0
            ConfirmUploadingPhotoRoute(
                source.readString()!!,
                source.readString()!!,
                flag
            )
        }
        19 -> PhotoPreviewRoute(
            PhotoPreviewPayload.CREATOR.createFromParcel(source)
        )
        20 -> SelectFileRoute(
            source.readParcelable(SelectFileRoute::class.java.classLoader)!!
        )
        21 -> UploadPhotoOfDocsScreenRoute(
            source.readParcelable(UploadPhotoOfDocsScreenRoute::class.java.classLoader)!!
        )
        22 -> CydaVex(
            source.readString()!!,
            Citizenship.valueOf(source.readString()!!),
            source.readInt() != 0
        )
        23 -> DecryptPinHashByBiometric(
            source.readParcelable(DecryptPinHashByBiometric::class.java.classLoader)!!
        )
        // Like kinds 1 and 10, the leading int is dropped and the same object is returned every
        // time.
        24 -> {
            source.readInt()
            EmptyPinHashItem
        }
        25 -> {
            source.readInt()
            EmptySetupPinItem
        }
        26 -> SetupBiometricData(
            source.readParcelable(SetupBiometricData::class.java.classLoader)!!
        )
        27 -> signing3.Payload(
            source.readParcelable(signing3.Payload::class.java.classLoader)!!
        )
        // The last two longs are optional. Each is preceded by an int marker, and the long is read
        // only when that marker is nonzero. For example, marker 0 yields null and consumes nothing
        // more, while marker 1 reads the following long.
        28 -> signing3.DocumentSigning(
            source.readInt(),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readLong(),
            source.readString()!!,
            if (source.readInt() == 0) null else source.readLong(),
            if (source.readInt() == 0) null else source.readLong()
        )
        else -> {
            // Any kind above 28 or below 0 lands here. The string is read before the long but
            // passed second, so both are held in locals to keep the parcel order.
            val text = source.readString()
            val number = source.readLong()
            PhoneConfirmation(
                number,
                text!!,
                source.readString()!!
            )
        }
    }

    /**
     * Uses the same kind numbering as createFromParcel, including the else fallback to
     * PhoneConfirmation, so each array matches the type being read.
     */
    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        0 -> arrayOfNulls<WaitingScreen>(size)
        1 -> arrayOfNulls<PlaceholderState>(size)
        2 -> arrayOfNulls<DeclineFrame>(size)
        3 -> arrayOfNulls<StrategyPayload>(size)
        4 -> arrayOfNulls<PhotoFromCamera>(size)
        5 -> arrayOfNulls<PhotoFromGallery>(size)
        6 -> arrayOfNulls<upload.ReUploadDocuments>(size)
        7 -> arrayOfNulls<upload.UploadDocuments>(size)
        8 -> arrayOfNulls<PhotoState>(size)
        9 -> arrayOfNulls<SavedState>(size)
        10 -> arrayOfNulls<EmptyPlaylist>(size)
        11 -> arrayOfNulls<UploadDocs>(size)
        12 -> arrayOfNulls<Payload>(size)
        13 -> arrayOfNulls<PhotoPreviewPayload>(size)
        14 -> arrayOfNulls<PhotoEditSavedState>(size)
        15 -> arrayOfNulls<app.load.ReUploadDocuments>(size)
        16 -> arrayOfNulls<app.load.UploadDocuments>(size)
        17 -> arrayOfNulls<OpenCameraRoute>(size)
        18 -> arrayOfNulls<ConfirmUploadingPhotoRoute>(size)
        19 -> arrayOfNulls<PhotoPreviewRoute>(size)
        20 -> arrayOfNulls<SelectFileRoute>(size)
        21 -> arrayOfNulls<UploadPhotoOfDocsScreenRoute>(size)
        22 -> arrayOfNulls<CydaVex>(size)
        23 -> arrayOfNulls<DecryptPinHashByBiometric>(size)
        24 -> arrayOfNulls<EmptyPinHashItem>(size)
        25 -> arrayOfNulls<EmptySetupPinItem>(size)
        26 -> arrayOfNulls<SetupBiometricData>(size)
        27 -> arrayOfNulls<signing3.Payload>(size)
        28 -> arrayOfNulls<signing3.DocumentSigning>(size)
        else -> arrayOfNulls<signing3.PhoneConfirmation>(size)
    }
}
