/*
 * Holds a user's profile, registration and onboarding state and flattens it into an Android Parcel
 * so it can pass between components. writeToParcel emits every property in one fixed order:
 * booleans as 1 or 0 ints, enums by constant name, and nullable nested objects behind an int
 * presence flag. Rebuilding goes through CREATOR, which must read the same values in the same
 * order.
 */
package app.user

import account.BusinessActivityType
import app.citizenship.Citizenship
import account.EmploymentStatus
import android.os.Parcel
import android.os.Parcelable

data class UserProfile(
    val id: String,
    val phoneNumber: String,
    val phoneNumberConfirmed: Boolean,
    val email: String,
    val emailConfirmed: Boolean,
    val hasPassword: Boolean,
    val hasCodeword: Boolean,
    val givenName: String,
    val familyName: String,
    val middleName: String,
    val codewordHint: String,
    val citizenship: Citizenship,
    val registrationStatus: BusinessActivityType,
    val refusedInfo: RefusedInfo?,
    val fnsRegistrationClarificationInfo: FnsRegistrationClarificationInfo?,
    val onboardStatus: EmploymentStatus,
    val isPartnerCodeProvided: Boolean,
    val partnerId: String,
    val isRegisteredIndependently: Boolean,
    val isRegionProvided: Boolean,
    val canContinueRegistration: Boolean,
    val isDocumentsUploaded: Boolean,
    val isAddressProvided: Boolean,
    val bankAccountNumber: String?,
    val bankBic: String?,
    val hasResidencePermit: Boolean,
    val usesPassportInsteadOfId: Boolean,
    val shouldReviewPermissions: Boolean,
    val hasDashboardAccess: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserProfile> = ParcelCreator(6)
    }

    /**
     * Zero means no special contents such as file descriptors are flagged for this object.
     */
    override fun describeContents() = 0

    /**
     * Inserting, removing or reordering any write below shifts every later value, so the matching
     * reader must change in step.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(phoneNumber)
        out.writeInt(if (phoneNumberConfirmed) 1 else 0)
        out.writeString(email)
        out.writeInt(if (emailConfirmed) 1 else 0)
        out.writeInt(if (hasPassword) 1 else 0)
        out.writeInt(if (hasCodeword) 1 else 0)
        out.writeString(givenName)
        out.writeString(familyName)
        out.writeString(middleName)
        out.writeString(codewordHint)
        // Enums are stored by constant name, so renaming a constant changes what the reader
        // receives for old values.
        out.writeString(citizenship.name)
        out.writeString(registrationStatus.name)
        // Nullable parcelables are preceded by a presence flag
        val refused = refusedInfo
        // For example, a null refusedInfo writes only 0, while a present one writes 1 followed by
        // its own fields, so the reader checks the flag before reading more.
        if (refused == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            refused.writeToParcel(out, flags)
        }
        val clarification = fnsRegistrationClarificationInfo
        if (clarification == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            clarification.writeToParcel(out, flags)
        }
        out.writeString(onboardStatus.name)
        out.writeInt(if (isPartnerCodeProvided) 1 else 0)
        out.writeString(partnerId)
        out.writeInt(if (isRegisteredIndependently) 1 else 0)
        out.writeInt(if (isRegionProvided) 1 else 0)
        out.writeInt(if (canContinueRegistration) 1 else 0)
        out.writeInt(if (isDocumentsUploaded) 1 else 0)
        out.writeInt(if (isAddressProvided) 1 else 0)
        // Nullable strings need no presence flag here because Parcel.writeString encodes null
        // itself.
        out.writeString(bankAccountNumber)
        out.writeString(bankBic)
        out.writeInt(if (hasResidencePermit) 1 else 0)
        out.writeInt(if (usesPassportInsteadOfId) 1 else 0)
        out.writeInt(if (shouldReviewPermissions) 1 else 0)
        out.writeInt(if (hasDashboardAccess) 1 else 0)
    }
}
