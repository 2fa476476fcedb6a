/*
 * Holds the self-employed status payload as sixteen immutable properties, each bound to a JSON key
 * by @Json. Five of them may be null; the other eleven must be present when decoding.
 */
package ru.mirorio.onboarding.ribs.repository.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi load SelfEmployedStatusDtoJsonAdapter for this class. That
 * adapter calls the constructor by argument names, so renaming a property or changing its
 * nullability has to be mirrored there. The property fnsRegistrationClarificationInfoDto is bound
 * to the JSON key without the Dto suffix.
 */
@JsonClass(generateAdapter = true)
class SelfEmployedStatusDto(

    @param:Json(name = "citizenship")
    val citizenship: String,

    @param:Json(name = "status")
    val status: String,

    @param:Json(name = "refusedInfo")
    val refusedInfo: RefusedInfoDto?,

    @param:Json(name = "fnsRegistrationClarificationInfo")
    val fnsRegistrationClarificationInfoDto: FnsRegistrationClarificationInfoDto?,

    @param:Json(name = "onboardStatus")
    val onboardStatus: String,

    @param:Json(name = "isPartnerCodeProvided")
    val isPartnerCodeProvided: Boolean,

    @param:Json(name = "partnerId")
    val partnerId: String?,

    @param:Json(name = "isRegisteredIndependently")
    val isRegisteredIndependently: Boolean,

    @param:Json(name = "isRegionProvided")
    val isRegionProvided: Boolean,

    @param:Json(name = "isAddressProvided")
    val isAddressProvided: Boolean,

    @param:Json(name = "bankAccountNumber")
    val bankAccountNumber: String?,

    @param:Json(name = "bankBic")
    val bankBic: String?,

    @param:Json(name = "hasResidencePermit")
    val hasResidencePermit: Boolean,

    @param:Json(name = "usesPassportInsteadOfId")
    val usesPassportInsteadOfId: Boolean,

    @param:Json(name = "shouldReviewPermissions")
    val shouldReviewPermissions: Boolean,

    @param:Json(name = "hasDashboardAccess")
    val hasDashboardAccess: Boolean,
)
