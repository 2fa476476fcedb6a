package app.mapper

import account.EmploymentStatus
import app.enums.RefusalType
import app.media.MediaHelper
import app.user.FnsRegistrationClarificationInfo
import app.user.RefusedInfo
import app.user.SelfEmployedProfile
import ru.mirorio.onboarding.ribs.repository.dto.SelfEmployedProfileResponseDto

class SelfEmployedProfileMapper : (SelfEmployedProfileResponseDto) -> SelfEmployedProfile {

    /**
     * Inside the find lambdas, this.onboardStatus is the response field, not the constructor
     * argument of the same name.
     */
    override operator fun invoke(dto: SelfEmployedProfileResponseDto): SelfEmployedProfile = with(dto.value) {
        // Unknown onboardStatus or reasonCode values fall back to None. A missing partnerId
        // becomes an empty string.
        SelfEmployedProfile(
            citizenship = citizenship.run(MediaHelper::fromCode),
            onboardStatus = EmploymentStatus.values()
                .find { it.code == this.onboardStatus }
                ?: EmploymentStatus.None,
            businessActivityStatus = MediaHelper.fromValue(status),
            refusedInfo = refusedInfo?.run {
                // Built only when refusedInfo is present, otherwise the profile gets null. Both
                // retry fields are copied as given, without parsing.
                RefusedInfo(
                    rejectReason = RefusalType.values().find { it.code == reasonCode }
                        ?: RefusalType.None,
                    rejectComment = comments,
                    postponedUntil = retryDelayedUntilUtc,
                    postponedUntilFormatted = retryDelayedUntilComment,
                    resolution = MediaHelper.fromDescription(buttonType)
                )
            },
            fnsRegistrationClarificationInfo = fnsRegistrationClarificationInfo?.run {
                // Absent clarification info likewise stays null. reason is passed through as
                // errorCode without any lookup.
                FnsRegistrationClarificationInfo(
                    errorCode = reason,
                    delayedUntilUtc = retryDelayedUntilUtc,
                    delayedUntilFormatted = retryDelayedUntilComment,
                    resolution = MediaHelper.fromDescription(buttonType)
                )
            },
            isPartnerCodeProvided = isPartnerCodeProvided,
            partnerCode = partnerId ?: "",
            isRegisteredIndependently = isRegisteredIndependently,
            isRegionProvided = isRegionProvided,
            isTaxHouseSelected = true,
            isFdlVerified = true,
            isAddressProvided = isAddressProvided,
            bankAccNumber = bankAccountNumber,
            bankBic = bankBic,
            hasResidencePermit = hasResidencePermit,
            usesPassportInsteadOfId = usesPassportInsteadOfId,
            shouldReviewPermissions = shouldReviewPermissions,
            hasDashboardAccess = hasDashboardAccess
        )
    }
}
