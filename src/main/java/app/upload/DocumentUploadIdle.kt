package app.upload

/**
 * The document photo step was left with its back button: the onboarding goes back to the
 * citizenship choice.
 */
object DocumentUploadIdle : DocumentUploadEvent()
