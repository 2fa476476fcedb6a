/*
 * Builds a SelfEmployedProfile from the profile response. Status codes are resolved into enums,
 * and the optional refusal and FNS clarification blocks become RefusedInfo and
 * FnsRegistrationClarificationInfo. Inside with(dto.value), unqualified names refer to the fields
 * of the response's value.
 */
package app.mapper

import account.BusinessActivityType
import account.EmploymentStatus
import app.citizenship.Citizenship
import app.enums.RefusalType
import app.user.FnsRegistrationClarificationInfo
import app.user.RefusedInfo
import app.user.SelfEmployedProfile
import registration.ClarificationType
import ru.mirorio.onboarding.ribs.repository.dto.SelfEmployedProfileResponseDto

class SelfEmployedProfileMapper : (SelfEmployedProfileResponseDto) -> SelfEmployedProfile {

    override operator fun invoke(dto: SelfEmployedProfileResponseDto): SelfEmployedProfile = with(dto.value) {
        // Citizenship and registration status go through their fromCode helpers. The onboard
        // status is matched against the EmploymentStatus codes through this.onboardStatus, which
        // names the response field explicitly, and it falls back to None. A null partnerId becomes
        // an empty string. The remaining flags and the bank details are passed through by name.
        SelfEmployedProfile(
            citizenship = citizenship.run(Citizenship::fromCode),
            onboardStatus = EmploymentStatus.values()
                .find { it.code == this.onboardStatus }
                ?: EmploymentStatus.None,
            registrationStatus = BusinessActivityType.fromCode(status),
            refusedInfo = refusedInfo?.run {
                // This is built only when refusedInfo is present; otherwise the profile gets null.
                // An unmatched reason code becomes RefusalType.None, and the button type text is
                // resolved through ClarificationType.fromDescription.
                RefusedInfo(
                    reasonCode = RefusalType.values().find { it.code == reasonCode }
                        ?: RefusalType.None,
                    comments = comments,
                    retryDelayedUntilUtc = retryDelayedUntilUtc,
                    retryDelayedUntilComment = retryDelayedUntilComment,
                    buttonType = ClarificationType.fromDescription(buttonType)
                )
            },
            fnsRegistrationClarificationInfo = fnsRegistrationClarificationInfoDto?.run {
                // Like the refusal block, this is null when the response has no clarification
                // object. Its button type is resolved the same way, through fromDescription.
                FnsRegistrationClarificationInfo(
                    reason = reason,
                    retryDelayedUntilUtc = retryDelayedUntilUtc,
                    retryDelayedUntilComment = retryDelayedUntilComment,
                    buttonType = ClarificationType.fromDescription(buttonType)
                )
            },
            isPartnerCodeProvided = isPartnerCodeProvided,
            partnerId = partnerId ?: "",
            isRegisteredIndependently = isRegisteredIndependently,
            isRegionProvided = isRegionProvided,
            canContinueRegistration = true,
            isDocumentsUploaded = true,
            isAddressProvided = isAddressProvided,
            bankAccountNumber = bankAccountNumber,
            bankBic = bankBic,
            hasResidencePermit = hasResidencePermit,
            usesPassportInsteadOfId = usesPassportInsteadOfId,
            shouldReviewPermissions = shouldReviewPermissions,
            hasDashboardAccess = hasDashboardAccess
        )
    }
}
