/*
 * Holds a self-employed user's profile: citizenship, registration and onboarding status, optional
 * refusal and clarification details, onboarding flags, partner and bank details, and access flags.
 * Unlike the nested records, it is not Parcelable.
 */
package app.user

import account.BusinessActivityType
import app.citizenship.Citizenship
import account.EmploymentStatus

data class SelfEmployedProfile(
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
)
