package server

import account.BusinessActivityType
import account.EmploymentStatus
import app.citizenship.Citizenship
import app.user.UserProfile

/** Test helper: a user who finished onboarding through a partner; tests copy it with the fields they need. */
val partnerProfile = UserProfile(
    id = "u-1", phoneNumber = "79990001122", phoneNumberConfirmed = true, email = "a@b.ru",
    emailConfirmed = false, hasPassword = true, hasCodeword = false, givenName = "Иван",
    familyName = "Петров", middleName = "", codewordHint = "кот", citizenship = Citizenship.RUS,
    registrationStatus = BusinessActivityType.Refused, refusedInfo = null,
    fnsRegistrationClarificationInfo = null, onboardStatus = EmploymentStatus.Completed,
    isPartnerCodeProvided = true, partnerId = "p-7", isRegisteredIndependently = false,
    isRegionProvided = true, canContinueRegistration = false, isDocumentsUploaded = true,
    isAddressProvided = true, bankAccountNumber = null, bankBic = "044525225",
    hasResidencePermit = false, usesPassportInsteadOfId = true, shouldReviewPermissions = false,
    hasDashboardAccess = true
)
