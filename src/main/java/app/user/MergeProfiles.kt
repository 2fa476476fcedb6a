package app.user

/**
 * The signed-in user's [UserProfile]: identity fields come from the SSO profile (both phone and
 * email with their confirmation flags, the password and codeword flags, the name), tax data from
 * the self-employed one.
 */
fun mergeProfiles(ssoProfile: SsoProfile, selfEmployedProfile: SelfEmployedProfile): UserProfile =
    UserProfile(
        id = ssoProfile.id,
        phoneNumber = ssoProfile.phoneNumber,
        phoneNumberConfirmed = ssoProfile.phoneNumberVerified,
        email = ssoProfile.email,
        emailConfirmed = ssoProfile.emailVerified,
        hasPassword = ssoProfile.hasPassword,
        hasCodeword = ssoProfile.hasCodeword,
        givenName = ssoProfile.givenName,
        familyName = ssoProfile.familyName,
        middleName = ssoProfile.middleName,
        codewordHint = ssoProfile.codewordHint,
        citizenship = selfEmployedProfile.citizenship,
        registrationStatus = selfEmployedProfile.registrationStatus,
        refusedInfo = selfEmployedProfile.refusedInfo,
        fnsRegistrationClarificationInfo = selfEmployedProfile.fnsRegistrationClarificationInfo,
        onboardStatus = selfEmployedProfile.onboardStatus,
        isPartnerCodeProvided = selfEmployedProfile.isPartnerCodeProvided,
        partnerId = selfEmployedProfile.partnerId,
        isRegisteredIndependently = selfEmployedProfile.isRegisteredIndependently,
        isRegionProvided = selfEmployedProfile.isRegionProvided,
        canContinueRegistration = selfEmployedProfile.canContinueRegistration,
        isDocumentsUploaded = selfEmployedProfile.isDocumentsUploaded,
        isAddressProvided = selfEmployedProfile.isAddressProvided,
        bankAccountNumber = selfEmployedProfile.bankAccountNumber,
        bankBic = selfEmployedProfile.bankBic,
        hasResidencePermit = selfEmployedProfile.hasResidencePermit,
        usesPassportInsteadOfId = selfEmployedProfile.usesPassportInsteadOfId,
        shouldReviewPermissions = selfEmployedProfile.shouldReviewPermissions,
        hasDashboardAccess = selfEmployedProfile.hasDashboardAccess,
    )
