/*
 * Rebuilds many parcelable types from one Parcelable.Creator, choosing the type by the creatorId
 * fixed at construction. createFromParcel reads each type's fields strictly in stored order.
 * Booleans come back as ints where any non-zero value is true, several optional nested objects and
 * enums are preceded by an int that is 0 for null, and lists start with an int count. newArray
 * keeps the same id table, and any id outside 0 to 28 falls through to SearchAddressPayload in
 * both methods. Required strings are cast or asserted non-null and enums are restored by name, so
 * a null or unknown value throws rather than defaulting.
 */
package app.parcel4

import address2.DefaultAddressScreen
import address2.MainAddressInputScreen
import address2.SearchAddressScreen
import addressinput.AddressInputParams
import address3.SearchAddressPayload
import android.os.Parcel
import android.os.Parcelable
import app.address2.ManualAddressRequest
import app.address3.SavedCityState
import app.user.FnsRegistrationClarificationInfo
import app.user.RefusedInfo
import app.user.SsoProfile
import app.user.UserProfile
import app.view.BottomSheetPayload
import app.view.ButtonType
import app.view.ChangeStrategy
import app.view.DefaultLoadOptions
import app.view.InputStrategy
import app.view.Payload
import app.view.ProfileUpdate
import app.view.WaitingScreenButton
import banking.BankAccountDetails
import banking.CitizenshipInfo
import banking.FlagTriple
import banking.MetricsRecord
import banking.MunicipalityInfo
import banking.PermissionState
import banking.StatusDetails
import errors.ErrorCode
import account.BusinessActivityType
import app.citizenship.Citizenship
import enums.ClarificationType
import account.EmploymentStatus
import app.enums.Permission
import enums.RefusalType
import addresstypes.AddressType
import flags.BooleanFlag
import java.util.Date
import onboarding.tax.TaxNumber

class ParcelCreator(private val creatorId: Int) : Parcelable.Creator<Any> {
    /**
     * Parcel reads carry no field names, so reading one field too many or too few silently shifts
     * every later value in the branch.
     */
    override fun createFromParcel(source: Parcel): Any {
        return when (creatorId) {
            // Both strings are required; a null in the parcel throws through !!.
            0 -> CancelReasonItem(source.readString()!!, source.readString()!!)
            1 -> CancelReasons(
                ArrayList(MutableList(source.readInt()) {
                    CancelReasonItem.CREATOR.createFromParcel(source)
                })
            )
            2 -> TaxNumber(source.readString())
            // The Date cast fails if the serialized value is null. The trailing int is a presence
            // marker: 0 means no clarification type, and any other value means an enum name
            // follows.
            3 -> FnsRegistrationClarificationInfo(
                source.readString(),
                source.readSerializable() as Date,
                source.readString(),
                if (source.readInt() == 0) null else ClarificationType.valueOf(source.readString() as String)
            )
            // The refusal type is mandatory and read first. createStringArrayList reads its own
            // count and returns null for a stored null list.
            4 -> RefusedInfo(
                RefusalType.valueOf(source.readString() as String),
                source.createStringArrayList(),
                source.readSerializable() as Date,
                source.readString(),
                if (source.readInt() == 0) null else ClarificationType.valueOf(source.readString() as String)
            )
            // Nullable strings are interleaved with ints used as booleans; for example, a stored 2
            // reads as true.
            5 -> SsoProfile(
                source.readString(),
                source.readString(),
                source.readInt() != 0,
                source.readString(),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
            6 -> {
                // The longest layout. Every string is cast to non-null, so a null anywhere throws.
                // The two nested objects each sit behind their own presence int and are read
                // inline by their creators, so any change to their layouts shifts every field
                // after them.
                UserProfile(
                    source.readString() as String,
                    source.readString() as String,
                    source.readInt() != 0,
                    source.readString() as String,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readString() as String,
                    source.readString() as String,
                    source.readString() as String,
                    source.readString() as String,
                    Citizenship.valueOf(source.readString() as String),
                    BusinessActivityType.valueOf(source.readString() as String),
                    if (source.readInt() == 0) null else RefusedInfo.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else FnsRegistrationClarificationInfo.CREATOR.createFromParcel(source),
                    EmploymentStatus.valueOf(source.readString() as String),
                    source.readInt() != 0,
                    source.readString() as String,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readString() as String,
                    source.readString() as String,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0
                )
            }
            7 -> BooleanFlag(source.readInt() != 0)
            8 -> {
                // the flag is stored ahead of the strings
                val flag = source.readInt() != 0
                ChangeStrategy(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    flag
                )
            }
            9 -> {
                // the flag is stored ahead of the numbers
                val flag = source.readInt() != 0
                InputStrategy(
                    source.readInt(),
                    source.readInt(),
                    flag
                )
            }
            10 -> BottomSheetPayload(source.readInt() != 0)
            11 -> {
                // The value is ignored and only read to step past the one int in this layout; the
                // singleton is returned whatever it holds.
                source.readInt()
                DefaultLoadOptions
            }
            12 -> {
                // readParcelable returns null when a null was stored and resolves the nested class
                // through ProfileUpdate's loader.
                ProfileUpdate(
                    source.readParcelable<UserProfile>(ProfileUpdate::class.java!!.getClassLoader())
                )
            }
            13 -> {
                // Three ints, a boolean, a long, then an optional button behind a presence int,
                // whose own fields follow inline.
                Payload(
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt() != 0,
                    source.readLong(),
                    if (source.readInt() == 0) null else WaitingScreenButton.CREATOR.createFromParcel(source)
                )
            }
            14 -> {
                // An unknown button type name makes valueOf throw IllegalArgumentException.
                WaitingScreenButton(
                    ButtonType.valueOf(source.readString() as String),
                    source.readInt()
                )
            }
            15 -> {
                CitizenshipInfo(
                    Citizenship.valueOf(source.readString() as String),
                    source.readInt() != 0
                )
            }
            16 -> {
                // Eight nullable strings in constructor order. Swapping two would not fail; their
                // values would just be exchanged.
                BankAccountDetails(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
                )
            }
            17 -> {
                // Three booleans, then a count-prefixed list of permission names, each of which
                // must match a Permission constant.
                PermissionState(
                    source.readString(),
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    MutableList(source.readInt()) {
                        Permission.valueOf(source.readString() as String)
                    }
                )
            }
            18 -> {
                // The error code is required and goes through valueOf, so an unknown name throws
                // before any other field is read.
                StatusDetails(
                    ErrorCode.valueOf(source.readString() as String),
                    source.readString(),
                    source.readString(),
                    source.readInt() != 0,
                    source.readString()
                )
            }
            19 -> {
                MunicipalityInfo(
                    source.readString(),
                    source.readString()
                )
            }
            20 -> {
                FlagTriple(
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0
                )
            }
            21 -> {
                // Seven doubles back to back with no markers, so exactly seven must have been
                // written.
                MetricsRecord(
                    source.readDouble(),
                    source.readDouble(),
                    source.readDouble(),
                    source.readDouble(),
                    source.readDouble(),
                    source.readDouble(),
                    source.readDouble()
                )
            }
            22 -> {
                // Branches 25 and 26 share this layout: a nested parcelable read with this class's
                // loader, then two ints.
                AddressInputParams(
                    source.readParcelable<UserProfile>(AddressInputParams::class.java!!.getClassLoader()),
                    source.readInt(),
                    source.readInt()
                )
            }
            23 -> {
                // As in branch 11, one int is consumed and a fresh empty request is built.
                source.readInt()
                ManualAddressRequest()
            }
            24 -> {
                SavedCityState(
                    source.readString()
                )
            }
            25 -> {
                address2.Payload(
                    source.readParcelable<UserProfile>(address2.Payload::class.java!!.getClassLoader()),
                    source.readInt(),
                    source.readInt()
                )
            }
            26 -> {
                MainAddressInputScreen(
                    source.readParcelable<UserProfile>(MainAddressInputScreen::class.java!!.getClassLoader()),
                    source.readInt(),
                    source.readInt()
                )
            }
            27 -> {
                // The int is discarded and the singleton returned, keeping the parcel position in
                // step.
                source.readInt()
                DefaultAddressScreen
            }
            28 -> {
                // The address type name is required; the second string may be absent.
                SearchAddressScreen(
                    AddressType.valueOf(source.readString() as String),
                    source.readString()
                )
            }
            else -> {
                // Every id not listed, negatives included, lands here and reads the same layout as
                // branch 28.
                SearchAddressPayload(
                    AddressType.valueOf(source.readString() as String),
                    source.readString()
                )
            }
        }
    }

    /**
     * Mirrors the id table of createFromParcel. For example, id 13 yields an Array of
     * app.view.Payload with size slots, all null.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (creatorId) {
            0 -> arrayOfNulls<CancelReasonItem>(size)
            1 -> arrayOfNulls<CancelReasons>(size)
            2 -> arrayOfNulls<TaxNumber>(size)
            3 -> arrayOfNulls<FnsRegistrationClarificationInfo>(size)
            4 -> arrayOfNulls<RefusedInfo>(size)
            5 -> arrayOfNulls<SsoProfile>(size)
            6 -> arrayOfNulls<UserProfile>(size)
            7 -> arrayOfNulls<BooleanFlag>(size)
            8 -> arrayOfNulls<ChangeStrategy>(size)
            9 -> arrayOfNulls<InputStrategy>(size)
            10 -> arrayOfNulls<BottomSheetPayload>(size)
            11 -> arrayOfNulls<DefaultLoadOptions>(size)
            12 -> arrayOfNulls<ProfileUpdate>(size)
            13 -> arrayOfNulls<Payload>(size)
            14 -> arrayOfNulls<WaitingScreenButton>(size)
            15 -> arrayOfNulls<CitizenshipInfo>(size)
            16 -> arrayOfNulls<BankAccountDetails>(size)
            17 -> arrayOfNulls<PermissionState>(size)
            18 -> arrayOfNulls<StatusDetails>(size)
            19 -> arrayOfNulls<MunicipalityInfo>(size)
            20 -> arrayOfNulls<FlagTriple>(size)
            21 -> arrayOfNulls<MetricsRecord>(size)
            22 -> arrayOfNulls<AddressInputParams>(size)
            23 -> arrayOfNulls<ManualAddressRequest>(size)
            24 -> arrayOfNulls<SavedCityState>(size)
            // Fully qualified to tell it apart from the imported app.view.Payload used for id 13.
            25 -> arrayOfNulls<address2.Payload>(size)
            26 -> arrayOfNulls<MainAddressInputScreen>(size)
            27 -> arrayOfNulls<DefaultAddressScreen>(size)
            28 -> arrayOfNulls<SearchAddressScreen>(size)
            else -> arrayOfNulls<SearchAddressPayload>(size)
        }
    }
}
