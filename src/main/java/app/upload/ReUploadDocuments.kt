/*
 * Parcelable configuration for re-uploading documents, with value equality over its three fields.
 */
package app.upload

import android.os.Parcel
import android.os.Parcelable
import app.upload.UploadConfigurationCreator as ModelCreator
import app.citizenship.Citizenship

class ReUploadDocuments(
    val citizenship: Citizenship,
    val hasResidencePermit: Boolean,
    val usePassportInsteadOfId: Boolean,
) : WaitingConfiguration() {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReUploadDocuments) return false

        // Equality checks all three fields, the same ones hashCode mixes, so equal configurations
        // hash alike.
        if (citizenship != other.citizenship) return false
        if (hasResidencePermit != other.hasResidencePermit) return false
        if (usePassportInsteadOfId != other.usePassportInsteadOfId) return false

        return true
    }

    override fun hashCode(): Int {
        // Booleans hash as 1231 for true and 1237 for false. With citizenship hash c, flags true
        // then false give 31 * (31 * c + 1231) + 1237.
        var result = citizenship.hashCode()
        result = 31 * result + hasResidencePermit.hashCode()
        result = 31 * result + usePassportInsteadOfId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ReUploadDocuments(citizenship=$citizenship, hasResidencePermit=$hasResidencePermit, usePassportInsteadOfId=$usePassportInsteadOfId)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Citizenship is stored by its name and each flag as 1 or 0, so the creator has to read a
        // string and two ints in this order.
        parcel.writeString(citizenship.name)
        parcel.writeInt(if (hasResidencePermit) 1 else 0)
        parcel.writeInt(if (usePassportInsteadOfId) 1 else 0)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ReUploadDocuments> = ModelCreator(6) as Parcelable.Creator<ReUploadDocuments>
    }
}
