package account

/**
 * How far the onboarding (the way to self-employed registration) has gone ("onboardStatus" in the
 * self-employed profile): not started, started, one of the stages the backend and the tax service
 * (FNS) take the collected data through, or completed. The onboarding root
 * (app.event3.RootOnboardingActor) picks its screen for each stage.
 */
enum class EmploymentStatus {
    None,
    Started,
    /** The service needs some data or documents again (the documents are uploaded anew). */
    InfoClarification,
    /** The service checks the data and documents. */
    InfoProcessing,
    /** The data are checked before they go to the tax service. */
    FnsRegistrationPrecheck,
    /** The tax service registers the person. */
    FnsRegistrationProcess,
    /** The person is to give the app access in the tax service's app. */
    FnsPermissionsApproval,
    /** A manager invites the person to sign the partner's documents. */
    DocumentSigningInvitation,
    /** The tax service asked to clarify the registration (a reason, maybe a retry time). */
    FnsRegistrationClarification,
    /** The last processing in the background. */
    BackgroundProcessing,
    /** The service waits for data from the person (through the support chat). */
    WaitingForInfo,
    Completed;

    /** The status's code as the backend sends it ("onboardStatus"): its name. */
    val code: String get() = name
}
