/*
 * Parcelable configuration for a first-time document upload. It carries the step position plus the
 * same citizenship and document flags as a re-upload.
 */
package app.upload

import android.os.Parcel
import android.os.Parcelable
import app.upload.UploadConfigurationCreator as ModelCreator
import app.citizenship.Citizenship

class UploadDocuments(
    val stepNumber: Int,
    val stepsCount: Int,
    val citizenship: Citizenship,
    val hasResidencePermit: Boolean,
    val usePassportInsteadOfId: Boolean,
) : WaitingConfiguration() {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadDocuments) return false

        // All five fields take part in equality, in the same order that hashCode mixes them.
        if (stepNumber != other.stepNumber) return false
        if (stepsCount != other.stepsCount) return false
        if (citizenship != other.citizenship) return false
        if (hasResidencePermit != other.hasResidencePermit) return false
        if (usePassportInsteadOfId != other.usePassportInsteadOfId) return false

        return true
    }

    override fun hashCode(): Int {
        // An Int hashes to itself, so stepNumber 2 and stepsCount 5 give 31 * 2 + 5 = 67.
        // Citizenship is then mixed in as 31 * 67 plus its hash.
        var result = stepNumber.hashCode()
        result = 31 * result + stepsCount.hashCode()
        result = 31 * result + citizenship.hashCode()
        result = 31 * result + hasResidencePermit.hashCode()
        result = 31 * result + usePassportInsteadOfId.hashCode()
        return result
    }

    override fun toString(): String {
        return "UploadDocuments(stepNumber=$stepNumber, stepsCount=$stepsCount, citizenship=$citizenship, hasResidencePermit=$hasResidencePermit, usePassportInsteadOfId=$usePassportInsteadOfId)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The two step ints come first, then the citizenship name and both flags as 1 or 0, so the
        // creator has to read in exactly this order.
        parcel.writeInt(stepNumber)
        parcel.writeInt(stepsCount)
        parcel.writeString(citizenship.name)
        parcel.writeInt(if (hasResidencePermit) 1 else 0)
        parcel.writeInt(if (usePassportInsteadOfId) 1 else 0)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<UploadDocuments> = ModelCreator(7) as Parcelable.Creator<UploadDocuments>
    }
}
