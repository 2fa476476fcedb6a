package app.upload

/**
 * The documents asked for again are in: the onboarding loads the profile again.
 */
object DocumentUploadLoading : DocumentUploadEvent()
